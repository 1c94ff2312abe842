/*
 * Runnable wrapper that calls refreshProgressUi on the share activity when run.
 */
package org.dorvatia.lib.slideshow.activity;

final class ShareRefreshTask implements Runnable {
    final SsShareActivity activity;

    ShareRefreshTask(SsShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.refreshProgressUi();
    }
}
