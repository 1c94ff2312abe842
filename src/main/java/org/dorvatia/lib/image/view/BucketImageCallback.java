/*
 * Receives a loaded bucket cover bitmap and puts it on the matching list row, or on the holder's
 * thumbnail when the adapter has no list view. With a list view, it finds the row by the
 * "PhotoSelector" plus bucket id tag that BucketListAdapter.getView sets, so a recycled row now
 * showing another bucket is not overwritten.
 */
package org.dorvatia.lib.image.view;

import android.graphics.Bitmap;
import android.widget.ImageView;

import org.dorvatia.lib.res.VepImageMediaItem;

final class BucketImageCallback implements org.dorvatia.lib.image.loader.BitmapLoadCallback {
	final BucketListAdapter adapter;
	final BucketViewHolder holder;

	BucketImageCallback(BucketListAdapter adapter, BucketViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onBitmapLoaded(Bitmap b, VepImageMediaItem data) {
		if (this.adapter.listView != null) {
			ImageView view = (ImageView) this.adapter.listView.findViewWithTag("PhotoSelector" + data.getBucketId());
			// When the bitmap is missing or recycled, or no row still carries the tag, a non-null
			// bitmap is recycled rather than cached.
			if (b == null || b.isRecycled() || view == null) {
				if (b != null) {
					b.recycle();
				}
			} else {
				view.setImageBitmap(b);
				// Caching by bucket id lets getView show this cover again without another load.
				this.adapter.bitmapCache.put(data.getBucketId(), b);
			}
		} else {
			this.holder.thumbnail.setImageBitmap(null);
			if ((this.holder.bitmap != null) && (!this.holder.bitmap.isRecycled())) {
				this.holder.bitmap.recycle();
			}
			this.holder.bitmap = b;
			this.holder.thumbnail.setImageBitmap(this.holder.bitmap);
			this.holder.thumbnail.setImageBitmap(b);
		}
	}
}
