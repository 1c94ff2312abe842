/*
 * This is the first callback to see a result. It shuts down the processor's executor, whose task
 * has already produced that result, and then forwards the bitmap to the wrapped callback if there
 * is one.
 */
package org.dorvatia.lib.filter.gpu;

import android.graphics.Bitmap;

import org.dorvatia.lib.filter.callback.BitmapCallback;

final class ProcessorCallback implements BitmapCallback {

    final FilterProcessor processor;
    final BitmapCallback  callback;

    ProcessorCallback(FilterProcessor processor, BitmapCallback callback) {
        this.processor = processor;
        this.callback = callback;
    }

    @Override
    public final void onResult(Bitmap result) {
        processor.stopExecutor();
        if (callback != null) {
            callback.onResult(result);
        }
    }

}
