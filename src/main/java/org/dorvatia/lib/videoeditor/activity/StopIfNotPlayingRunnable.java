/*
 * Posted runnable that calls stopPlayback unless the player reports that it is playing. A null
 * player or an exception from isPlaying counts as not playing, so both cases also stop.
 */
package org.dorvatia.lib.videoeditor.activity;

/** Stops playback if the player is not playing. */
final class StopIfNotPlayingRunnable implements Runnable {

    /** Host reference. */
    private final ActivityPostHelper host;

    StopIfNotPlayingRunnable(ActivityPostHelper host) {
        this.host = host;
    }

    @Override
    public void run() {
        boolean playing = false;
        if (host.videoPlayer != null) {
            try {
                playing = host.videoPlayer.isPlaying();
            } catch (Exception ignored) {
            }
        }
        if (!playing) {
            host.stopPlayback();
        }
    }
}
