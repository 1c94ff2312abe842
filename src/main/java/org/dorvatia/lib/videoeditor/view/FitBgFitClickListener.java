/*
 * Selects mode 3, so only the fit icon is highlighted, and reports 3 through onSelect. selectItem
 * only posts the highlight, so onSelect fires first.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.View;

final class FitBgFitClickListener implements View.OnClickListener {
    final VideoFitBgView fitBgView;

    FitBgFitClickListener(VideoFitBgView fitBgView) {
        this.fitBgView = fitBgView;
    }

    @Override
    public void onClick(View view) {
        this.fitBgView.selectItem(3);
        if (this.fitBgView.listener != null) {
            this.fitBgView.listener.onSelect(3);
        }
    }

}
