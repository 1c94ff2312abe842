package org.dorvatia.lib.slideshow.module.edit.view;

import android.view.View;

/**
 * The same as ImageListClickListener, but for ImageListView2. A click only reads changeListener.
 */
final class ImageList2ClickListener implements View.OnClickListener {
	
	final ImageListView2 owner;

	ImageList2ClickListener(ImageListView2 _owner) {
		owner = _owner;
	}

	@Override
	public void onClick(View v) {
		
		if(owner.changeListener != null) {
			ImageListCallback callback = owner.changeListener;
		}
	}
	
}
