/*
 * Self-reposting progress loop for the video clip. Each run re-posts itself while the clip is
 * still playing, hands off to finishClip near the clip end, or stops through onPlaybackStopped or
 * stopProgress once playback is no longer active. An exception re-posts progressRunnable after 10
 * ms, so the loop survives player errors.
 */
package org.dorvatia.lib.videoeditor.activity;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

final class ProgressUpdater implements Runnable {
    final ActivityPostHelper owner;

    ProgressUpdater(ActivityPostHelper owner) {
        this.owner = owner;
    }

    /** Starts or stops the progress loop. */
    final void setRunning(boolean running) {
        if (running) {
            this.owner.postProgressUpdate();
        } else {
            this.owner.stopProgress();
        }
    }

    @Override
    public final void run() {
        long curTime;
        try {
            if (this.owner.started) {
                if (this.owner.videoPlayer != null && this.owner.isPlaying()) {
                    // A clip spanning 100 ms or less from clipStart to clipEnd is finished at
                    // once, without polling.
                    if (this.owner.clipEnd - this.owner.clipStart > 100) {
                        // Within 150 ms of clipEnd nothing is re-posted. For example, clipEnd 5000
                        // and position 4900 finish the clip here.
                        if (((int) this.owner.videoPlayer.getCurrentPosition()) + 150 < this.owner.clipEnd) {
                            curTime = System.currentTimeMillis();
                            // The listener and time-update callbacks are throttled to once per
                            // second through lastUpdateTime, while the loop itself is re-posted on
                            // every run.
                            if (curTime - this.owner.lastUpdateTime > 1000L) {
                                this.owner.lastUpdateTime = curTime;
                                // The update listener is called only when a panel is attached, and
                                // its failures are logged without stopping the loop.
                                if (this.owner.updateListener != null && this.owner.panel != null) {
                                    try {
                                        this.owner.updateListener.onUpdate();
                                    } catch (Exception ex) {
                                        ThrowableExtension.printStackTrace(ex);
                                    }
                                }
                                if (this.owner.callback != null) {
                                    this.owner.callback.onTimeUpdate();
                                }
                            }
                            this.owner.postProgressUpdate();
                            return;
                        }
                        this.owner.finishClip();
                        return;
                    }
                    this.owner.finishClip();
                    return;
                }
                // A missing player is recorded as unprepared before the stop is reported.
                if (this.owner.videoPlayer == null) {
                    this.owner.videoPrepared = false;
                }
                this.owner.onPlaybackStopped();
            } else {
                this.owner.stopProgress();
            }
        } catch (Exception ex2) {
            this.owner.handler.postDelayed(this.owner.progressRunnable, 10L);
            ThrowableExtension.printStackTrace(ex2);
        }
    }
}
