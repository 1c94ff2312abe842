package com.pribelio.videoeffecs.ui;

/**
 * Routes effect selections by the bar's mode.
 */
final class BorderBarRangeListener implements AspectRatioSelectListener {

    final VBottomBorderBar bar;

    BorderBarRangeListener(VBottomBorderBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onEffectSelected(int position, int total, int extra) {
        if (this.bar.listener != null) {
            // Mode 4 goes to onBorderPreview and mode 3 goes to onBorderChanged. Selections in
            // any other mode are dropped.
            if (this.bar.mode == 4) {
                this.bar.listener.onBorderPreview(position, total, extra);
            } else if (this.bar.mode == 3) {
                this.bar.listener.onBorderChanged(position, total, extra);
            }
        }
    }
}
