/*
 * Toggles playback of the cut range on the handler. A playing video is paused and the play button
 * is shown. Otherwise playback rewinds to startMs when the position is at endMs or within 100 ms
 * of it, then starts, arms the progress update, and hides the play button.
 */
package org.belvonix.cut;

import android.view.View;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

final class TogglePlaybackRunnable implements Runnable {
    final PlayButtonClickListener parent;

    TogglePlaybackRunnable(PlayButtonClickListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public final void run() {
        int currentPosition = 0;
        if(this.parent.view.videoView != null && this.parent.view.videoPath != null) {
            try {
                if(this.parent.view.videoView.isPlaying()) {
                    this.parent.view.videoView.pause();
                    this.parent.view.playButton.setVisibility(View.VISIBLE);
                    return;
                }

                currentPosition = this.parent.view.videoView.getCurrentPosition();
                // E.g. with endMs 5000, position 4950 rewinds to startMs, while 4800 resumes in
                // place.
                if(currentPosition >= this.parent.view.endMs || this.parent.view.endMs - currentPosition < 100) {
                    this.parent.view.videoView.seekTo(this.parent.view.startMs);
                }

                this.parent.view.videoView.start();
                this.parent.view.scheduleProgressUpdate();
                this.parent.view.playButton.setVisibility(View.INVISIBLE);
            }
            catch(Exception e) {
                ThrowableExtension.printStackTrace(((Throwable)e));
            }
        }
    }
}
