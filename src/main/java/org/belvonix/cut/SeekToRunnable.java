/*
 * Seeks the cut view's video to a fixed position when run. Any exception, such as one from a null
 * video view, is printed rather than propagated.
 */
package org.belvonix.cut;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

final class SeekToRunnable implements Runnable {
    /**
     * Same time unit as the view's endMs, passed unchanged to seekTo.
     */
    final int position;
    final VepMMVideoCutView view;

    SeekToRunnable(VepMMVideoCutView cutView, int position) {
        super();
        this.view = cutView;
        this.position = position;
    }

    @Override
    public final void run() {
        try {
            this.view.videoView.seekTo(this.position);
        }
        catch(Exception e) {
            ThrowableExtension.printStackTrace(((Throwable)e));
        }
    }
}
