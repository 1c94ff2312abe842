/*
 * Receives a bitmap loaded for an album row and places it. When the adapter knows its ListView,
 * the target is whichever view currently carries the tag for the item's title, and the bitmap is
 * also cached in the adapter. Otherwise it goes straight into the holder that asked for it.
 */
package org.dorvatia.lib.video.view;

import android.graphics.Bitmap;
import android.widget.ImageView;

import org.dorvatia.lib.res.VepVideoMediaItem;
import org.dorvatia.lib.video.media.BitmapCallback;

final class AlbumThumbnailCallback implements BitmapCallback {
	final AlbumAdapter adapter;
	final ListItemHolder holder;
	/**
	 * AlbumThumbnailCallback
	 * 
	 * @param adapter
	 * @param holder
	 */
	AlbumThumbnailCallback(AlbumAdapter adapter, ListItemHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}
	public void onBitmapReady(Bitmap bitmap, VepVideoMediaItem item) {
		if (adapter.listView != null) {
			ImageView imageView = (ImageView) adapter.listView.findViewWithTag("PhotoSelector" + item.getTitle());
			// If no view carries the tag any longer because the row was scrolled off or rebound,
			// the bitmap is recycled instead of being kept.
			if (bitmap != null && !bitmap.isRecycled() && imageView != null) {
				imageView.setImageBitmap(bitmap);
				adapter.thumbnails.put(item.getTitle(), bitmap);
			} else if (bitmap != null) {
				bitmap.recycle();
			}
		} else {
			holder.thumbnail.setImageBitmap(null);
			// The holder's previous bitmap is recycled before the new one replaces it.
			if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
				holder.bitmap.recycle();
			}
			holder.bitmap = bitmap;
			holder.thumbnail.setImageBitmap(holder.bitmap);
			holder.thumbnail.setImageBitmap(bitmap);
		}
	}

}
