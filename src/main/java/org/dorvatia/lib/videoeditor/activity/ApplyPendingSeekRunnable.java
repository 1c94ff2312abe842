/*
 * Posted runnable that, while the host is active and in SEEKING mode, prepares the host and then
 * seeks to the stored position. It does this only when a seek is pending and the position is above
 * -100.
 */
package org.dorvatia.lib.videoeditor.activity;

/** Seeks to the requested location after a scrub interaction. */
final class ApplyPendingSeekRunnable implements Runnable {

    /** Host reference. */
    private final ActivityPostHelper host;

    ApplyPendingSeekRunnable(ActivityPostHelper host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (!host.active) return;
        if (host.playMode != org.dorvatia.lib.videoeditor.activity.PlayMode.SEEKING) return;
        if (!host.seekPending || host.seekPosition <= -100) return;
        ActivityPostHelper.prepareSeek(host);
        host.seekTo(host.seekPosition);
    }
}
