/*
 * Starts reversing unless it was cancelled or no reverse task exists. A startReverse result of -1
 * is reported to the task's listener as state -1.
 */
package org.dorvatia.lib.slideshow.activity;

final class ShareBackgroundTask implements Runnable {
    final SsShareActivity activity;

    ShareBackgroundTask(SsShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!activity.reverseCancelled && activity.reverseTask != null && activity.reverseTask.startReverse() == -1) {
            activity.reverseTask.listener.onStateChanged(-1);
        }
    }
}
