package org.dorvatia.lib.slideshow.module.edit.view;

import org.dorvatia.lib.slideshow.module.edit.adapter.SelectionListener;

/**
 * Defines nothing of its own. It only keeps the owning TransitionListView.
 */
final class TransitionListListener implements SelectionListener {
	
	final TransitionListView owner;

	TransitionListListener(TransitionListView _owner) {
		owner = _owner;
	}
	
}
