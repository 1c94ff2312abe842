/*
 * Posted runnable that passes the current wall-clock time to the host's refreshTimer, with no
 * check of whether the host is active.
 */
package org.dorvatia.lib.videoeditor.activity;

/** Refreshes the host timer. */
final class TimedUpdateRunnable implements Runnable {

    /** Host reference. */
    private final ActivityPostHelper host;

    TimedUpdateRunnable(ActivityPostHelper host) {
        this.host = host;
    }

    @Override
    public void run() {
        ActivityPostHelper.refreshTimer(host, System.currentTimeMillis());
    }
}
