/*
 * Holds the inputs of one asynchronous filter run and the executor it runs on. startExecutor must
 * come before runTask, or executor is null. The Handler is bound to the Looper of the thread that
 * constructs the processor, so that thread must have one, and results are posted back to it.
 */
package org.dorvatia.lib.filter.gpu;

import android.graphics.Bitmap;
import android.os.Handler;

import org.dorvatia.lib.filter.callback.BitmapCallback;
import org.dorvatia.lib.filter.gpu.base.GpuFilter;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FilterProcessor {

    final Handler         handler = new Handler();
    BitmapCallback        callback;
    Bitmap                bitmap;
    GpuFilter             filter;
    private ExecutorService executor;

    public final void startExecutor() {
        if (executor != null) {
            stopExecutor();
        }
        executor = Executors.newFixedThreadPool(1);
    }

    public final void stopExecutor() {
        if (executor != null) {
            // shutdown lets a running task finish and leaves the field set, so a later runTask is
            // rejected until startExecutor is called again.
            executor.shutdown();
        }
    }

    public final void setInputs(Bitmap bitmap, GpuFilter filter, BitmapCallback callback) {
        this.bitmap = bitmap;
        this.filter = filter;
        this.callback = callback;
    }

    public final void runTask() {
        executor.submit(new FilterTask(this));
    }

}
