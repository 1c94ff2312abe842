package org.dorvatia.lib.videoeditor.activity;

/** Stops playback by delegating to the host utility. */
final class StopRunnable implements Runnable {

    /** Host reference. */
    private final ActivityPostHelper host;

    StopRunnable(ActivityPostHelper host) {
        this.host = host;
    }

    @Override
    public void run() {
        // Stops without checking any host state.
        host.stopPlayback();
    }
}
