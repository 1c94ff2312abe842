/*
 * Runnable that shows a short "download failed, retry" toast with the owning DownloadTask's
 * context.
 */
package org.dorvatia.musiclibrary.services;

import android.widget.Toast;

final class DownloadFailedToast implements Runnable {
    final DownloadTask task;

    DownloadFailedToast(DownloadTask downloadTask) {
        this.task = downloadTask;
    }

    @Override
    public final void run() {
        Toast.makeText(task.context, "download failed, retry", Toast.LENGTH_SHORT).show();
    }
}
