/*
 * Forwards a click on the fit-background panel's close button to the callback's onDismiss. With no
 * callback set, the click is ignored.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.View;

final class FitBgCloseClickListener implements View.OnClickListener {
    final VideoFitBgView fitBgView;

    FitBgCloseClickListener(VideoFitBgView fitBgView) {
        this.fitBgView = fitBgView;
    }

    @Override
    public void onClick(View view) {
        if (this.fitBgView.listener != null) {
            this.fitBgView.listener.onDismiss();
        }
    }

}
