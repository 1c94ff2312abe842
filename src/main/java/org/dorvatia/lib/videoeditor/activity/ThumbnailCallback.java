/*
 * Bitmap-load callback for ThumbnailLoadRunnable that keeps neither the bitmap nor the resource.
 * It posts a ThumbnailNotifyRunnable to the owner's main handler, so threads waiting on
 * thumbnailLock are woken on the main thread.
 */
package org.dorvatia.lib.videoeditor.activity;

import android.graphics.Bitmap;

import org.dorvatia.lib.videoeditor.cache.BitmapCallback;
import org.dorvatia.lib.videoeditor.res.VeInputRes;

final class ThumbnailCallback implements BitmapCallback {
    final ThumbnailLoadRunnable parent;

    ThumbnailCallback(ThumbnailLoadRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, VeInputRes inputRes) {
        if (bitmap != null) {
            bitmap.isRecycled();
        }

        parent.activity.mainHandler.post(new ThumbnailNotifyRunnable(this));
    }
}
