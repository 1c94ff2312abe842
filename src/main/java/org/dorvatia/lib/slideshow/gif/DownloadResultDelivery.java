/*
 * Runs on the loader's handler thread and hands the bitmap decoded after a fresh download,
 * possibly null, to the task's listener if one was given.
 */
package org.dorvatia.lib.slideshow.gif;

import android.graphics.Bitmap;

final class DownloadResultDelivery implements Runnable {
    final DownloadTask task;
    final Bitmap bitmap;

    DownloadResultDelivery(DownloadTask task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    public final void run() {
        if(this.task.listener != null) {
            this.task.listener.onSuccess(this.bitmap);
        }
    }
}
