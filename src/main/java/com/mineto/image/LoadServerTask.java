/*
 * Downloads the request's image on a worker thread, posts it for display, and hands the same
 * bitmap to the request's callback from this thread; downloadBitmap also writes the cache file.
 */
package com.mineto.image;

import android.graphics.Bitmap;

import com.mineto.thread.BackgroundTask;

class LoadServerTask extends BackgroundTask {
    final ImageRequest request;

    LoadServerTask(ImageRequest request) {
        this.request = request;
    }

    @Override
    protected void doInBackground() {
        Bitmap bitmap = this.request.downloadBitmap();
        this.request.showBitmap(bitmap);
        if (this.request.callback != null) {
            this.request.callback.onSuccess(bitmap);
        }

    }

    @Override
    protected void onError(Throwable e) {
    }

    @Override
    protected void onFinish() {
    }
}
