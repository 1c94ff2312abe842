/*
 * Delivers a loaded thumbnail to a photo cell. When a grid is set, it finds the image view tagged
 * "GridViewImageView" plus the path, so a cell reused for another item is left alone. Without a
 * grid, it sets the bitmap on its own cell.
 */
package org.dorvatia.lib.image.view;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class ThumbnailCallback implements org.dorvatia.lib.image.loader.ThumbnailLoadCallback {
	final PhotoItemView itemView;

	ThumbnailCallback(PhotoItemView itemView) {
		this.itemView = itemView;
	}

	@Override
	public void onThumbnailLoaded(Bitmap b, String path) {
		if (this.itemView.gridView != null) {
			ImageView view = (ImageView) this.itemView.gridView.findViewWithTag("GridViewImageView" + path);
			// A missing or recycled bitmap, or a path no visible cell carries, leaves the grid
			// unchanged.
			if (b == null || b.isRecycled() || view == null) {
				if (b != null) {
					b.isRecycled();
				}
			} else {
				view.setImageBitmap(b);
			}
		} else {
			this.itemView.imageView.setImageBitmap(b);
		}
	}
}
