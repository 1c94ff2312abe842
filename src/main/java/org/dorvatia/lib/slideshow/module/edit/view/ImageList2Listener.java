package org.dorvatia.lib.slideshow.module.edit.view;

import org.dorvatia.lib.slideshow.module.edit.adapter.SelectionListener;

/**
 * Defines nothing of its own. It only keeps the owning TransitionListView.
 */
final class ImageList2Listener implements SelectionListener {
	
	final TransitionListView owner;

	ImageList2Listener(TransitionListView _owner) {
		owner = _owner;
	}
	
}
