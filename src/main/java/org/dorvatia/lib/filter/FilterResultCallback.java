/*
 * Wraps a caller's callback so that the filter's bitmaps are recycled just before the result is
 * handed on, for the asynchronous path in BitmapFilters. The wrapped callback is invoked without a
 * null check, so it must be non-null.
 */
package org.dorvatia.lib.filter;

import android.graphics.Bitmap;

import org.dorvatia.lib.filter.callback.BitmapCallback;
import org.dorvatia.lib.filter.gpu.GPUFilterUtils;
import org.dorvatia.lib.filter.gpu.base.GpuFilter;

final class FilterResultCallback implements BitmapCallback {

    final BitmapCallback callback;
    final GpuFilter      filter;

    FilterResultCallback(GpuFilter filter, BitmapCallback callback) {
        this.filter = filter;
        this.callback = callback;
    }

    @Override
    public final void onResult(Bitmap result) {
        GPUFilterUtils.recycleFilter(filter);
        callback.onResult(result);
    }

}
