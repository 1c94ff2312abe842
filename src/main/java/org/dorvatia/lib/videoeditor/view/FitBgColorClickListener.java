/*
 * Handles a click on the color-background option. It reports the view's bgColor through
 * onBorderColor, then posts FitBgColorRunnable, which enables focus on the color gallery.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.View;

final class FitBgColorClickListener implements View.OnClickListener {
    final VideoFitBgView fitBgView;

    FitBgColorClickListener(VideoFitBgView fitBgView) {
        this.fitBgView = fitBgView;
    }

    @Override
    public void onClick(View view) {
        if (this.fitBgView.listener != null) {
            this.fitBgView.listener.onBorderColor(this.fitBgView.bgColor);
        }
        this.fitBgView.handler.post(new FitBgColorRunnable(this));
    }

}
