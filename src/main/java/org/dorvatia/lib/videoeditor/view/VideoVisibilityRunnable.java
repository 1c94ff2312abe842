/*
 * Sets VeVideoImageShowView's start button to INVISIBLE when hidden is true and VISIBLE otherwise.
 * INVISIBLE keeps the button's layout space, unlike GONE. With no start button, nothing happens.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.View;

final class VideoVisibilityRunnable implements Runnable {
    final VeVideoImageShowView videoView;
    final boolean hidden;

    VideoVisibilityRunnable(VeVideoImageShowView view, boolean z) {
        this.videoView = view;
        this.hidden = z;
    }

    @Override
    public void run() {
        if (this.videoView.startButton != null) {
            if (this.hidden) {
                this.videoView.startButton.setVisibility(View.INVISIBLE);
            } else {
                this.videoView.startButton.setVisibility(View.VISIBLE);
            }
        }
    }

}
