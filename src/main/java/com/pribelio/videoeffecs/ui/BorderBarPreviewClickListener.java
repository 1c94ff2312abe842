/*
 * Click handler for the border bar's preview control: it calls setModeTwo on the bar first, even
 * with no listener, then reports the selected item's preset through onBorderPreview.
 */
package com.pribelio.videoeffecs.ui;

import android.view.View;

final class BorderBarPreviewClickListener implements View.OnClickListener {
    final VBottomBorderBar bar;

    BorderBarPreviewClickListener(VBottomBorderBar bar){
        this.bar = bar;
    }

    @Override
    public final void onClick(View view) {
        bar.setModeTwo();
        if (this.bar.listener != null) {
            EffectAdapter adapter = (EffectAdapter) this.bar.recycler.getAdapter();
            // The preset comes from the adapter's current selection; with the initial selection 0
            // this sends 0, 0, 2.
            int[] aspectRatio = adapter.getAspectRatio(adapter.getSelectedPosition());
            this.bar.listener.onBorderPreview(aspectRatio[0], aspectRatio[1], aspectRatio[2]);
        }
    }
}
