/*
 * Callback for path-based thumbnail loads that discards the bitmap and resource. It posts
 * ThumbnailNotifyWithFlagRunnable to the owner's main handler to wake waiters on thumbnailLock.
 */
package org.dorvatia.lib.videoeditor.activity;

import android.graphics.Bitmap;

import org.dorvatia.lib.videoeditor.cache.BitmapCallback;
import org.dorvatia.lib.videoeditor.res.VeInputRes;

final class ThumbnailWithFlagCallback implements BitmapCallback {
    final ThumbnailLoadWithFlagRunnable parent;

    ThumbnailWithFlagCallback(ThumbnailLoadWithFlagRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, VeInputRes inputRes) {
        parent.activity.mainHandler.post(new ThumbnailNotifyWithFlagRunnable(this));
    }
}
