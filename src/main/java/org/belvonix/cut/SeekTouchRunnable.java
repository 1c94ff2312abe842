/*
 * Posted on touch-down of the seek strip to pause playback. It acts only when both a video view
 * and a path exist, and it prints any failure.
 */
package org.belvonix.cut;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

final class SeekTouchRunnable implements Runnable {
    final SeekBarTouchListener parent;

    SeekTouchRunnable(SeekBarTouchListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public final void run() {
        if(this.parent.view.videoView != null && this.parent.view.videoPath != null) {
            try {
                this.parent.view.pauseIfPlaying();
            }
            catch(Exception e) {
                ThrowableExtension.printStackTrace(((Throwable)e));
            }
        }
    }
}
