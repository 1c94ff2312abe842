/*
 * Click handler for an ImageListView; a click only reads changeListener into a local and changes
 * no state.
 */
package org.dorvatia.lib.slideshow.module.edit.view;

import android.view.View;

final class ImageListClickListener implements View.OnClickListener {
	
	final ImageListView owner;

	ImageListClickListener(ImageListView _owner) {
		owner = _owner;
	}

	@Override
	public void onClick(View v) {
		
		if(owner.changeListener != null) {
			ImageListCallback callback = owner.changeListener;
		}
	}
	
}
