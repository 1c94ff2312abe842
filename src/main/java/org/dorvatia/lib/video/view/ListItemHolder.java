/*
 * Views of one AlbumAdapter row, plus the bitmap placed in it when the callback fills the row
 * directly; recycleThumbnails recycles that bitmap.
 */
package org.dorvatia.lib.video.view;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

final class ListItemHolder {
	final AlbumAdapter adapter;
	public ImageView thumbnail;
	public TextView titleView;
	public TextView countView;
	public Bitmap bitmap;
	/**
	 * @param adapter
	 */
	ListItemHolder(AlbumAdapter adapter) {
		this.adapter = adapter;
	}
	
}
