package org.dorvatia.lib.slideshow.module.edit.view;

import org.dorvatia.lib.slideshow.module.edit.adapter.SelectionListener;

/**
 * Defines nothing of its own. It only keeps the owning ImageListView2.
 */
final class ImageList2Listener implements SelectionListener {
	
	final ImageListView2 owner;

	ImageList2Listener(ImageListView2 _owner) {
		owner = _owner;
	}
	
}
