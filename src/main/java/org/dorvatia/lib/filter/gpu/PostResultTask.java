/*
 * Runs on the processor's Handler thread and delivers the rendered bitmap to the processor's
 * callback. With no callback set, nothing is delivered and the input reference stays.
 */
package org.dorvatia.lib.filter.gpu;

import android.graphics.Bitmap;

final class PostResultTask implements Runnable {

    final FilterTask task;
    final Bitmap     result;

    PostResultTask(FilterTask task, Bitmap result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run() {
        if (task.processor.callback != null) {
            // drop the processor's reference to the input bitmap before delivering
            task.processor.bitmap = null;
            task.processor.callback.onResult(result);
        }
    }

}
