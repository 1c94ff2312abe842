/*
 * Maps a touch on the seek strip to a video position and drives seeking from it. Down marks
 * dragging and posts a pause, move seeks continuously, and up or cancel clears dragging and seeks
 * to the final position. Touches are consumed even when no video is loaded.
 */
package org.belvonix.cut;

import android.view.MotionEvent;
import android.view.View;

final class SeekBarTouchListener implements View.OnTouchListener {
    final VepMMVideoCutView view;

    SeekBarTouchListener(VepMMVideoCutView cutView) {
        super();
        this.view = cutView;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if(this.view.videoPath != null && this.view.mediaInfo != null) {
            float x = event.getX();
            // Clamps x to [0, splitWidth], so a drag outside the strip maps to the start or the
            // end.
            float clampedX = 0f;
            if(x >= clampedX) {
                clampedX = x;
            }

            if(clampedX > ((float)this.view.splitWidth)) {
                clampedX = ((float)this.view.splitWidth);
            }

            // Linear map from pixels to milliseconds; e.g. x 150 on a 300 px strip of a 10000 ms
            // video gives 5000.
            int position = ((int)(((double)(clampedX * ((float)this.view.mediaInfo.getDuration()))) * 1 / ((double)(((float)this.view.splitWidth)))));
            // Action codes are the MotionEvent constants: 0 down, 1 up, 2 move, 3 cancel.
            switch(event.getAction()) {
                case 1: {
                    this.view.dragging = false;
                    this.view.requestSeek(position);
                    break;
                }
                case 3: {
                    this.view.dragging = false;
                    this.view.requestSeek(position);
                    break;
                }
                case 0: {
                    this.view.dragging = true;
                    // Down does not seek; the pause is posted to the handler instead of done
                    // inline.
                    this.view.handler.post(new SeekTouchRunnable(this));
                    break;
                }
                case 2: {
                    this.view.requestSeek(position);
                    break;
                }
            }
        }

        // Returning true keeps the rest of the gesture coming to this listener.
        return true;
    }
}
