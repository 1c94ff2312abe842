/*
 * Delivers a finished thumbnail to the grid: finds the ImageView whose tag equals the key and sets
 * the bitmap. It does nothing if the grid was released, the bitmap is null or recycled, or no view
 * carries that tag.
 */
package org.belvonix.pick;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class GridImageCallback implements ImageLoadCallback {

	final GroupedMediaAdapter adapter;

	GridImageCallback(GroupedMediaAdapter owner_adapter){

		this.adapter = owner_adapter;
	}
	@Override
	public final void onImageLoaded(Bitmap bitmap, String uri) {
		if (adapter.gridView!=null) {
			if (uri != null && bitmap != null && !bitmap.isRecycled()) {
				ImageView imgView = (ImageView) (adapter.gridView
						.findViewWithTag(uri));
				if (imgView != null)
					imgView.setImageBitmap(bitmap);

			}
		}
	}
}
