/*
 * Path-based version of ThumbnailLoadRunnable. It loads a bitmap by file path with an extra flag,
 * then wakes threads waiting on thumbnailLock, either at once when no loader exists or through
 * ThumbnailWithFlagCallback.
 */
package org.dorvatia.lib.videoeditor.activity;

final class ThumbnailLoadWithFlagRunnable implements Runnable {
    final ActivityPostHelper activity;
    final String path;
    final boolean flag;

    ThumbnailLoadWithFlagRunnable(ActivityPostHelper activity, String path,
            boolean flag) {
        this.activity = activity;
        this.path = path;
        this.flag = flag;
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
        // The flag is passed to loadBitmapByPath unchanged; caching is requested unless
        // cacheDisabled is set.
        activity.thumbnailLoader.loadBitmapByPath(activity.context, path, flag, new ThumbnailWithFlagCallback(
                this), !activity.cacheDisabled);
    }
}
