/*
 * Runs a GPU filter chosen by type over a bitmap, either on the calling thread or through
 * AsyncFilterRunner with a callback. Each path builds the filter with FilterFactory, renders it
 * through GPUFilterUtils, and then recycles any bitmaps the filter holds. A bitmap given to
 * createFilter therefore cannot be drawn again once a filter built from it has been applied.
 */
package org.dorvatia.lib.filter;

import android.content.Context;
import android.graphics.Bitmap;

import org.dorvatia.lib.filter.callback.BitmapCallback;
import org.dorvatia.lib.filter.gpu.AsyncFilterRunner;
import org.dorvatia.lib.filter.gpu.FilterFactory;
import org.dorvatia.lib.filter.gpu.GPUFilterType;
import org.dorvatia.lib.filter.gpu.GPUFilterUtils;
import org.dorvatia.lib.filter.gpu.base.BitmapFilter;
import org.dorvatia.lib.filter.gpu.base.GpuFilter;

public final class BitmapFilters {

    public static Bitmap filterBitmap(Context context, Bitmap bitmap, GPUFilterType filterType) {
        GpuFilter filter = FilterFactory.createFilter(context, filterType);
        Bitmap result = applyFilterTo(bitmap, filter);
        // applyFilterTo has already recycled the filter's bitmaps, so this second pass finds them
        // recycled and skips them.
        GPUFilterUtils.recycleFilter(filter);
        return result;
    }

    public static void filterBitmapAsync(Context context, Bitmap bitmap, GPUFilterType filterType, BitmapCallback callback) {
        GpuFilter filter = FilterFactory.createFilter(context, filterType);
        // The filter's bitmaps are recycled only when the result arrives, inside
        // FilterResultCallback.
        AsyncFilterRunner.runAsync(bitmap, filter, new FilterResultCallback(filter, callback));
    }

    public static Bitmap applyFilterTo(Bitmap bitmap, GpuFilter filter) {
        Bitmap result = GPUFilterUtils.applyFilter(bitmap, filter);
        GPUFilterUtils.recycleFilter(filter);
        return result;
    }

    /**
     * A factory filter that takes no bitmap is returned as is. Otherwise a null factory result or
     * a null or recycled bitmap gives a plain GpuFilter, so this never returns null.
     */
    public static GpuFilter createFilter(Context context, GPUFilterType filterType, Bitmap bitmap) {
        GpuFilter filter = FilterFactory.createFilter(context, filterType);
        if (filter != null && !(filter instanceof BitmapFilter)) {
            return filter;
        }
        // This is reached only when filter is null or a BitmapFilter, so the cast cannot throw.
        BitmapFilter bitmapFilter = (BitmapFilter) filter;
        if (filter != null && bitmap != null && !bitmap.isRecycled()){
            bitmapFilter.setBitmap(bitmap);
        }else{
            filter = new GpuFilter();
        }
        return filter;
    }

}
