/*
 * Adapter passed to BitmapFilters.filterBitmapAsync. It stores each filter result in the owner's
 * filteredBitmap, which the owner's loadBitmap reuses while unrecycled, then forwards it to the
 * caller.
 */
package org.dorvatia.lib.res;

import android.graphics.Bitmap;

import org.dorvatia.lib.bitmap.BitmapCallback;

final class FilteredBitmapCallback implements org.dorvatia.lib.filter.callback.BitmapCallback {
	final FilteredResItem owner;
	final BitmapCallback callback;

	FilteredBitmapCallback(FilteredResItem owner, BitmapCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public final void onResult(Bitmap bitmap) {
		owner.filteredBitmap = bitmap;

		callback.onBitmapReady(owner.filteredBitmap);
	}
}
