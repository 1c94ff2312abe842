/*
 * Handles a click on the blur-background option of VideoFitBgView. It reports the view's current
 * blur progress through onBackgroundColor, then posts FitBgBlurRunnable to the view's handler.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.View;

final class FitBgBlurClickListener implements View.OnClickListener {
    final VideoFitBgView fitBgView;

    FitBgBlurClickListener(VideoFitBgView fitBgView) {
        this.fitBgView = fitBgView;
    }

    @Override
    public void onClick(View view) {
        if (this.fitBgView.listener != null) {
            this.fitBgView.listener.onBackgroundColor(this.fitBgView.progress);
        }
        this.fitBgView.handler.post(new FitBgBlurRunnable(this));
    }

}
