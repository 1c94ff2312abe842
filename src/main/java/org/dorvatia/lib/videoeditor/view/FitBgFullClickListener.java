/*
 * Selects mode 2, so only the full icon is highlighted, and reports 2 through onSelect. The
 * highlight is posted, so onSelect fires before the icons change.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.View;

final class FitBgFullClickListener implements View.OnClickListener {
    final VideoFitBgView fitBgView;

    FitBgFullClickListener(VideoFitBgView fitBgView) {
        this.fitBgView = fitBgView;
    }

    @Override
    public void onClick(View view) {
        this.fitBgView.selectItem(2);
        if (this.fitBgView.listener != null) {
            this.fitBgView.listener.onSelect(2);
        }
    }

}
