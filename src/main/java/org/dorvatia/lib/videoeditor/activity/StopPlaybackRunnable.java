package org.dorvatia.lib.videoeditor.activity;

/** Halts playback by delegating to the host helper method. */
final class StopPlaybackRunnable implements Runnable {

    /** Host reference. */
    private final ActivityPostHelper host;

    StopPlaybackRunnable(ActivityPostHelper host) {
        this.host = host;
    }

    @Override
    public void run() {
        // Stops unconditionally, without checking active or player.
        host.stopPlayback();
    }
}
