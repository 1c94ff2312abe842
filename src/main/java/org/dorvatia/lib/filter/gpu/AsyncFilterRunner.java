/*
 * Creates one FilterProcessor per call, with its own single-thread executor, and runs the filter
 * on it. ProcessorCallback shuts that executor down once the result is delivered.
 */
package org.dorvatia.lib.filter.gpu;

import android.graphics.Bitmap;

import org.dorvatia.lib.filter.callback.BitmapCallback;
import org.dorvatia.lib.filter.gpu.base.GpuFilter;

public final class AsyncFilterRunner {

    public static void runAsync(Bitmap bitmap, GpuFilter filter, BitmapCallback callback) {
        FilterProcessor processor = new FilterProcessor();
        processor.startExecutor();
        processor.setInputs(bitmap, filter, new ProcessorCallback(processor, callback));
        processor.runTask();
    }

}
