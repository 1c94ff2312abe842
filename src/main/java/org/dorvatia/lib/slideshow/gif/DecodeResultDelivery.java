/*
 * Runs on the loader's handler thread and passes the decoded bitmap, which is null if decoding
 * failed, to the task's listener, if any.
 */
package org.dorvatia.lib.slideshow.gif;

import android.graphics.Bitmap;

final class DecodeResultDelivery implements Runnable {
    final DecodeTask task;
    final Bitmap bitmap;

    DecodeResultDelivery(DecodeTask task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    public final void run() {
        if(this.task.listener != null) {
            this.task.listener.onSuccess(this.bitmap);
        }
    }
}
