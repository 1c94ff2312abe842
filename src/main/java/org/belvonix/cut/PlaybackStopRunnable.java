/*
 * One-shot stop posted by the playback monitor: it pauses the video and seeks to the range end,
 * and silently ignores any failure, such as a null video view.
 */
package org.belvonix.cut;

final class PlaybackStopRunnable implements Runnable {
    final PlaybackMonitorRunnable parent;

    PlaybackStopRunnable(PlaybackMonitorRunnable parent) {
        super();
        this.parent = parent;
    }

    @Override
    public final void run() {
        try {
            this.parent.view.videoView.pause();
            this.parent.view.videoView.seekTo(this.parent.view.endMs);
        }
        catch(Exception ignored) {
        }
    }
}
