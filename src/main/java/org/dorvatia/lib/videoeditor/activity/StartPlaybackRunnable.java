/*
 * Posted runnable that, if a player exists and is not released, seeks and then starts it. A
 * missing player, a released state or any thrown exception all end in stopPlayback.
 */
package org.dorvatia.lib.videoeditor.activity;

/** Seeks to the start position and begins playback on the UI thread. */
final class StartPlaybackRunnable implements Runnable {

    /** Host reference. */
    private final ActivityPostHelper host;

    StartPlaybackRunnable(ActivityPostHelper host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (host.videoPlayer != null && !host.released) {
            try {
                // Seek targets under 100 ms are raised to 100, so a pending 40 seeks to 100 while
                // 250 stays 250.
                if (host.pendingSeekMs < 100) {
                    host.videoPlayer.seekTo(100L);
                } else {
                    host.videoPlayer.seekTo(host.pendingSeekMs);
                }
                host.videoPlayer.start();
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        host.stopPlayback();
    }
}
