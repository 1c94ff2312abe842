/*
 * Selects mode 4, so only the shadow icon is highlighted, and reports 4 through onSelect. The
 * highlight is posted, so onSelect fires before the icons change.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.View;

final class FitBgShadowClickListener implements View.OnClickListener {
    final VideoFitBgView fitBgView;

    FitBgShadowClickListener(VideoFitBgView fitBgView) {
        this.fitBgView = fitBgView;
    }

    @Override
    public void onClick(View view) {
        this.fitBgView.selectItem(4);
        if (this.fitBgView.listener != null) {
            this.fitBgView.listener.onSelect(4);
        }
    }

}
