/*
 * Puts an asynchronously loaded thumbnail into a grid cell. With a GridView known, it finds the
 * image and icon views by the tags GridAdapter set, using the given string in place of the media
 * id, so a cell rebound to another item in the meantime is left alone. Without a grid, it writes
 * straight into the cell's own views.
 */
package org.dorvatia.lib.video.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import org.dorvatia.lib.video.media.ThumbnailLoadCallback;

final class VideoThumbnailCallback implements ThumbnailLoadCallback {

	final VideoGridItemView itemView;
	/**
	 * ThumbnailCallback
	 * 
	 * @param item
	 */
	VideoThumbnailCallback(VideoGridItemView item) {
		this.itemView = item;
	}

	public void onThumbnailLoaded(Bitmap result, String mediaUri) {
		if (itemView.gridView != null) {
			ImageView imgView = (ImageView) itemView.gridView.findViewWithTag("GridViewImageView" + mediaUri);
			// A null or recycled bitmap is not shown, yet the tagged video icon below is still
			// made visible.
			if (result != null && !result.isRecycled() && imgView != null) {
				imgView.setImageBitmap(result);
				itemView.videoIcon.setVisibility(View.VISIBLE);
			}
			ImageView videoView = (ImageView) itemView.gridView.findViewWithTag("GridViewImageViewVideo" + mediaUri);
			if (videoView != null) {
				videoView.setVisibility(View.VISIBLE);
			}
		} else {
			itemView.ImageView.setImageBitmap(result);
			itemView.videoIcon.setVisibility(View.VISIBLE);
		}
	}

}
