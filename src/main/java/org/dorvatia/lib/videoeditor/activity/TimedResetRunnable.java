package org.dorvatia.lib.videoeditor.activity;

/** Refreshes the host timer while the host is active. */
final class TimedResetRunnable implements Runnable {

    /** Host reference. */
    private final ActivityPostHelper host;

    TimedResetRunnable(ActivityPostHelper host) {
        this.host = host;
    }

    @Override
    public void run() {
        // An inactive host skips the refresh, so a late post does nothing.
        if (!host.active) return;
        ActivityPostHelper.refreshTimer(host, System.currentTimeMillis());
    }
}
