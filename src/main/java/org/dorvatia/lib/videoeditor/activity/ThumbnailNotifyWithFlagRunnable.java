/*
 * Runs on the main handler after a path-based thumbnail load and wakes every thread waiting on the
 * owner's thumbnailLock; notifyAll requires holding that monitor.
 */
package org.dorvatia.lib.videoeditor.activity;

final class ThumbnailNotifyWithFlagRunnable implements Runnable {
    final ThumbnailWithFlagCallback parent;

    ThumbnailNotifyWithFlagRunnable(ThumbnailWithFlagCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        synchronized (parent.parent.activity.thumbnailLock) {
            parent.parent.activity.thumbnailLock.notifyAll();
        }
    }
}
