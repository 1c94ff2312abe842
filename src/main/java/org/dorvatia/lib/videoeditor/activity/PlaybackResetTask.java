package org.dorvatia.lib.videoeditor.activity;

/** Resets playback on the host. */
final class PlaybackResetTask implements Runnable {

    /** Host reference. */
    private final ActivityPostHelper host;

    PlaybackResetTask(ActivityPostHelper host) {
        this.host = host;
    }

    @Override
    public void run() {
        // Delegates to resetPlayback, the same as PlaybackResetRunnable.
        ActivityPostHelper.resetPlayback(host);
    }
}
