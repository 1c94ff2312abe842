package org.dorvatia.lib.videoeditor.activity;

/** Refreshes the host timer while the host is active. */
final class PeriodicHideRunnable implements Runnable {

    /** Host reference. */
    private final ActivityPostHelper host;

    PeriodicHideRunnable(ActivityPostHelper host) {
        this.host = host;
    }

    @Override
    public void run() {
        // An inactive host skips the refresh, so a late post does nothing.
        if (!host.active) return;
        ActivityPostHelper.refreshTimer(host, System.currentTimeMillis());
    }
}
