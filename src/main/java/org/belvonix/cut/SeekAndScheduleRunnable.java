/*
 * Performs one seek: pauses playback, records the target in seekTarget, seeks the video, and posts
 * a split-position refresh 50 ms later.
 */
package org.belvonix.cut;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

final class SeekAndScheduleRunnable implements Runnable {
    final int position;
    final VepMMVideoCutView view;

    SeekAndScheduleRunnable(VepMMVideoCutView cutView, int position) {
        super();
        this.view = cutView;
        this.position = position;
    }

    @Override
    public final void run() {
        try {
            this.view.pauseIfPlaying();
            this.view.seekTarget = this.position;
            // If seekTo throws, the refresh is never posted and only the stack trace is printed.
            this.view.videoView.seekTo(this.position);
            this.view.handler.postDelayed(new ProgressRefreshRunnable(this), 50);
        }
        catch(Exception e) {
            ThrowableExtension.printStackTrace(((Throwable)e));
        }
    }
}
