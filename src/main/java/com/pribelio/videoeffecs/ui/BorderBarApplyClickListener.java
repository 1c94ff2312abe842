/*
 * Apply-button handler for the bottom border bar: it switches the bar to mode one and reports the
 * selected aspect entry to the bar's listener.
 */
package com.pribelio.videoeffecs.ui;

import android.view.View;

final class BorderBarApplyClickListener implements View.OnClickListener {

    final VBottomBorderBar bar;

    BorderBarApplyClickListener(VBottomBorderBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onClick(View v) {
        this.bar.setModeOne();
        if (this.bar.listener != null) {
            // The adapter must be an EffectAdapter, and getAspectRatio must return at least three
            // values, which are forwarded in order.
            EffectAdapter adapter = (EffectAdapter) this.bar.recycler.getAdapter();
            int[] aspect = adapter.getAspectRatio(adapter.getSelectedPosition());
            this.bar.listener.onBorderChanged(aspect[0], aspect[1], aspect[2]);
        }
    }
}
