/*
 * Handles a click on VideoBarView's blur area. It commits the current progressValue to the seek
 * callback, then posts BlurDismissRunnable to turn off focus on the color gallery.
 */
package org.dorvatia.lib.videoeffect.view;

import android.view.View;

final class BlurClickListener implements View.OnClickListener {
    final VideoBarView view;

    BlurClickListener(VideoBarView view) {
        this.view = view;
    }

    public final void onClick(View clicked) {
        if(this.view.listener != null) {
            this.view.listener.onSeekCommitted(this.view.progressValue);
        }

        this.view.handler.post(new BlurDismissRunnable(this));
    }
}
