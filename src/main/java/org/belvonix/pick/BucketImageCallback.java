/*
 * Delivers a loaded thumbnail to the row whose ImageView tag equals objectId, and drops it when
 * the list is detached, the bitmap is missing or recycled, or no row carries that tag.
 */
package org.belvonix.pick;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class BucketImageCallback implements ImageLoadCallback {
	final BucketAdapter adapter;

	BucketImageCallback(BucketAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onImageLoaded(Bitmap bitmap, String objectId) {
		if (adapter.listView == null || objectId == null || bitmap == null || bitmap.isRecycled())
			return;
		ImageView view = (ImageView) adapter.listView.findViewWithTag(objectId);
		if (view != null)
			view.setImageBitmap(bitmap);
	}
}
