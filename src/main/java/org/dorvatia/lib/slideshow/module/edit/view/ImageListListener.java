/*
 * Relays an adapter data change to the ImageListView by refreshing its imageAdapter.
 */
package org.dorvatia.lib.slideshow.module.edit.view;

import org.dorvatia.lib.slideshow.module.edit.adapter.DataChangeListener;

final class ImageListListener implements DataChangeListener {
	
	final ImageListView owner;

	ImageListListener(ImageListView _owner) {
		owner = _owner;
	}
	
	@Override
	public void onDataChanged() {
		
		if(owner.changeListener != null) {
			ImageListCallback callback = owner.changeListener;
		}
		
		// imageAdapter is not null-checked here, so it must be set before any data change is
		// reported.
		owner.imageAdapter.notifyDataSetChanged();
	}
}
