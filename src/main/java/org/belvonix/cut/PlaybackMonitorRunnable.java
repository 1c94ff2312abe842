/*
 * Checks playback against the end of the cut range. When the position has reached endMs, it pauses
 * and snaps back to endMs. Otherwise it refreshes the split position, posts an exact stop when the
 * end is under 200 ms away, and re-arms the progress update while the video plays. Exceptions are
 * printed, not rethrown, and nothing happens without a path and media info.
 */
package org.belvonix.cut;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

final class PlaybackMonitorRunnable implements Runnable {
    final VepMMVideoCutView view;

    PlaybackMonitorRunnable(VepMMVideoCutView cutView) {
        super();
        this.view = cutView;
    }

    @Override
    public final void run() {
        if(this.view.videoPath != null && this.view.mediaInfo != null) {
            try {
                if(this.view.videoView != null) {
                    int currentPosition = this.view.videoView.getCurrentPosition();
                    // Reaching or passing the end pauses there; e.g. endMs 5000 at position 5030
                    // pauses and seeks back to 5000.
                    if(currentPosition >= this.view.endMs) {
                        this.view.videoView.pause();
                        this.view.videoView.seekTo(this.view.endMs);
                    }
                    else {
                        this.view.updateSplitPosition();
                        // A one-shot stop is posted for the remaining gap; e.g. position 4880 with
                        // endMs 5000 posts it after 120 ms.
                        if(this.view.endMs - currentPosition < 200) {
                            this.view.handler.postDelayed(new PlaybackStopRunnable(this), ((long)(this.view.endMs - currentPosition)));
                        }

                        // No further update is scheduled from here once the video is paused.
                        if(this.view.videoView.isPlaying()) {
                            this.view.scheduleProgressUpdate();
                        }
                    }
                }

            }
            catch(Exception e) {
                ThrowableExtension.printStackTrace(((Throwable)e));
            }
        }
    }
}
