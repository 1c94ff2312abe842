/*
 * Asks the owner's thumbnail loader to load a bitmap for one input resource. Threads waiting on
 * thumbnailLock are woken either at once, when no loader exists, or later through
 * ThumbnailCallback.
 */
package org.dorvatia.lib.videoeditor.activity;

import org.dorvatia.lib.videoeditor.res.VeInputRes;

final class ThumbnailLoadRunnable implements Runnable {
    final ActivityPostHelper activity;
    final VeInputRes inputRes;

    ThumbnailLoadRunnable(ActivityPostHelper activity, VeInputRes inputRes) {
        this.activity = activity;
        this.inputRes = inputRes;
    }

    @Override
    public final void run() {
        // With no loader nothing will call back, so waiters are released here.
        if (activity.thumbnailLoader == null) {
            synchronized (activity.thumbnailLock) {
                activity.thumbnailLock.notifyAll();
            }

            return;
        }

        // Caching is requested unless the owner has cacheDisabled set.
        activity.thumbnailLoader.loadBitmap(activity.context, inputRes, new ThumbnailCallback(this),
                !activity.cacheDisabled);
    }
}
