/*
 * Handles a tap on an ImageListView row: it sets hasClicked and passes the row view and position
 * to the adapter's toggleSelection. A set changeListener is only read into a local.
 */
package org.dorvatia.lib.slideshow.module.edit.view;

import android.view.View;
import android.widget.AdapterView;

final class ImageItemClickListener implements AdapterView.OnItemClickListener {
	
	final ImageListView owner;

	ImageItemClickListener(ImageListView _owner) {
		owner = _owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		
		// hasClicked is set before the adapter records the click at this position.
		owner.hasClicked = true;
		
		// Without an adapter, the click still sets hasClicked.
		if(owner.imageAdapter != null)
			owner.imageAdapter.toggleSelection(v, position);
		
		if(owner.changeListener != null) {
			ImageListCallback callback = owner.changeListener;
		}
	}
	
}
