/*
 * Periodic tick for VeVideoShowView2 while the video plays. It resyncs the audio and loops back at
 * the segment end; otherwise it reports the position and animates stickers relative to the segment
 * start.
 */
package org.dorvatia.lib.videoeffect.view;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

final class PlaybackProgressRunnable implements Runnable {
    final VeVideoShowView2 view;

    PlaybackProgressRunnable(VeVideoShowView2 view) {
        this.view = view;
    }

    public final void run() {
        try {
            if (!this.view.released) {
                if (this.view.isPlaying()) {
                    this.view.syncAudio();
                    int currentPosition = this.view.videoPlayer.getCurrentPosition();
                    // A segment of 100 or fewer units stops playback. With start 1000 and end
                    // 5000, position 4950 gives 5050 > 5000 and restarts, while position 3000
                    // reports 2000.
                    if (this.view.endPosition - this.view.startPosition > 100) {
                        if (currentPosition + 100 > this.view.endPosition) {
                            this.view.restartPlayback();
                        }
                        else {
                            if (this.view.playbackCallback != null) {
                                this.view.playbackCallback.seekTo(currentPosition - this.view.startPosition);
                            }
                            // Only this branch reschedules the tick.
                            this.view.scheduleProgressUpdate();
                            this.view.animateStickers(currentPosition - this.view.startPosition);
                        }
                    }
                    else {
                        this.view.stopPlayback();
                    }
                }
                else {
                    this.view.stopProgressUpdates();
                }
            }
        }
        catch (Exception e) {
            // On an error the tick is retried after 10 ms instead of being dropped.
            this.view.handler.postDelayed(this.view.progressRunnable, 10L);
            ThrowableExtension.printStackTrace(e);
        }

    }
}
