/*
 * Runs on the view's handler after playback completes. It shows the play button, moves the split
 * marker back to the left edge, pauses the video and seeks back to the start of the selection.
 */
package org.belvonix.cut;

import android.view.View;
import android.widget.FrameLayout;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

final class CompletionRunnable implements Runnable {
    final CompletionListener completion;

    CompletionRunnable(CompletionListener comp) {
        this.completion = comp;
    }

    @Override
    public void run() {
        // There is nothing to do once the view has no video view or its path was cleared, for
        // example after reset.
        if ((completion.view.videoView == null) || completion.view.videoPath == null) {
            return;
        }

        // Any failure in the view calls is printed and not rethrown.
        try {
            completion.view.playButton.setVisibility(View.VISIBLE);
            if (completion.view.seekSplit != null) {
                FrameLayout.LayoutParams lp = 
                        (FrameLayout.LayoutParams) completion.view.seekSplit.getLayoutParams();
                lp.leftMargin = 0;
                completion.view.seekSplit.setLayoutParams(lp);
            }
            completion.view.videoView.pause();
            // Seeking to startMs leaves the player at the start of the chosen range for the next
            // play.
            completion.view.videoView.seekTo(completion.view.startMs);

        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

}
