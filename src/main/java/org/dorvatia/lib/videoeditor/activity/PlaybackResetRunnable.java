/*
 * Posted runnable that calls the host's static resetPlayback with no guard, so it runs regardless
 * of the host's active state.
 */
package org.dorvatia.lib.videoeditor.activity;

/** Resets playback on the host. */
final class PlaybackResetRunnable implements Runnable {

    /** Host reference. */
    private final ActivityPostHelper host;

    PlaybackResetRunnable(ActivityPostHelper host) {
        this.host = host;
    }

    @Override
    public void run() {
        ActivityPostHelper.resetPlayback(host);
    }
}
