/*
 * Selects mode 5, which the select runnable handles in its catch-all branch, and reports 5 through
 * onSelect before the posted highlight runs.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.View;

final class FitBgShadowHClickListener implements View.OnClickListener {
    final VideoFitBgView fitBgView;

    FitBgShadowHClickListener(VideoFitBgView fitBgView) {
        this.fitBgView = fitBgView;
    }

    @Override
    public void onClick(View view) {
        this.fitBgView.selectItem(5);
        if (this.fitBgView.listener != null) {
            this.fitBgView.listener.onSelect(5);
        }
    }

}
