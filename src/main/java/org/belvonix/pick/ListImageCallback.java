/*
 * Delivers a finished thumbnail to the selected-items list: finds the ImageView whose tag equals
 * the key and sets the bitmap. It does nothing if clearRecyclerView ran, the bitmap is null or
 * recycled, or no view still carries that tag.
 */
package org.belvonix.pick;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class ListImageCallback implements ImageLoadCallback {

	final MediaSelectAdapter adapter;

	ListImageCallback(MediaSelectAdapter owner_adapter) {

		this.adapter = owner_adapter;
	}

	@Override
	public final void onImageLoaded(Bitmap bitmap, String tag) {
		if (adapter.recyclerView !=null) {
			if (bitmap != null && !bitmap.isRecycled() && tag != null) {
				ImageView imgView = (ImageView) (adapter.recyclerView
						.findViewWithTag(tag));
				if (imgView != null)
					imgView.setImageBitmap(bitmap);

			}
		}
	}
}
