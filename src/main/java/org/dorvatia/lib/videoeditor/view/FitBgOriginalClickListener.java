/*
 * Selects mode 1, so only the original icon is highlighted, and reports 1 through onSelect. The
 * highlight is posted, so onSelect fires before the icons change.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.View;

final class FitBgOriginalClickListener implements View.OnClickListener {
    final VideoFitBgView fitBgView;

    FitBgOriginalClickListener(VideoFitBgView fitBgView) {
        this.fitBgView = fitBgView;
    }

    @Override
    public void onClick(View view) {
        this.fitBgView.selectItem(1);
        if (this.fitBgView.listener != null) {
            this.fitBgView.listener.onSelect(1);
        }
    }

}
