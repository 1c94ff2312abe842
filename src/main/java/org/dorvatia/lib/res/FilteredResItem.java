package org.dorvatia.lib.res;

import android.graphics.Bitmap;

import org.dorvatia.lib.bitmap.BitmapCallback;
import org.dorvatia.lib.filter.BitmapFilters;
import org.dorvatia.lib.filter.gpu.GPUFilterType;
import org.dorvatia.lib.bitmap2.BitmapDecoder;
import org.dorvatia.lib.bitmap2.ResourceBitmapLoader;

/**
 * The bitmap is a source image run through a GPU filter. FilteredBitmapCallback caches the result
 * in filteredBitmap.
 */
public class FilteredResItem extends TypedResItem {

	private GPUFilterType filterType;
	/**
	 * A bitmap for filter
	 */
	private Bitmap sourceBitmap;
	/**
	 * Package-private so that FilteredBitmapCallback can store the result.
	 */
	Bitmap filteredBitmap;

	public FilteredResItem() {
		super();
		this.filterType = GPUFilterType.NOFILTER;
		this.sourceBitmap = null;
	}

	public final void setFilterType(GPUFilterType type) {
		this.filterType = type;
	}

	public final GPUFilterType getFilterType() {
		return filterType;
	}

	public final void setSourceBitmap(Bitmap sourceBitmap) {
		this.sourceBitmap = sourceBitmap;
	}

	@Override
	public final Bitmap getBitmap() {
		Bitmap bitmap = null;

		// FILTERED items return the unfiltered source and flag the item as filtered.
		if (this.getResourceType() == ResourceType.FILTERED)
		{
			/**
			 * Filtered bitmap
			 */
			this.filtered = Boolean.TRUE;
			bitmap = this.sourceBitmap;
		} else if (this.getResourceType() == ResourceType.RES)
		{
			/**
			 * Load from raw resource
			 */
			bitmap = ResourceBitmapLoader.loadRawBitmap(this.context, this.getResId());
		} else {
			bitmap = BitmapDecoder.loadAssetResource(this.getResources(), this.getFilePath());
		}

		return bitmap;
	}

	@Override
	public final void loadBitmap(final BitmapCallback callback) {
		// A cached, unrecycled result, or null when there is no source bitmap, is delivered
		// synchronously on the caller's thread. Otherwise it arrives later through the filter callback.
		if ((filteredBitmap != null) && (!filteredBitmap.isRecycled()))
		{
			callback.onBitmapReady(filteredBitmap);
		} else if (this.sourceBitmap == null)
		{
			// No source bitmap to filter: report no result instead of leaving the caller waiting.
			callback.onBitmapReady(null);
		} else {
			try
			{
				// Any throwable is swallowed, and in that case the callback never fires.
				synchronized (this.sourceBitmap)
				{
					BitmapFilters.filterBitmapAsync(context, sourceBitmap, filterType,
							new FilteredBitmapCallback(this, callback));
				}

			}
			catch (Throwable e)
			{
				// Filtering failures are ignored
			}

		}

	}

}
