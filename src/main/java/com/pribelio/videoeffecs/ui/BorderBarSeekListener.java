/*
 * Colour-selection handler for the border bar: it stores the chosen index and reports it to the
 * listener as a non-range border change.
 */
package com.pribelio.videoeffecs.ui;

import org.dorvatia.lib.bg.view.OnColorSelectedListener;

final class BorderBarSeekListener implements OnColorSelectedListener {

    final VBottomBorderBar bar;

    BorderBarSeekListener(VBottomBorderBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onColorSelected(int position) {
        this.bar.selectedColor = position;
        if (this.bar.listener != null) {
            // If the colour-panel-shown flag is set, this selection only clears it: nothing is
            // reported and no refresh is posted.
            if (this.bar.colorPanelShown) {
                VBottomBorderBar.clearColorPanelShown(this.bar);
                return;
            } else {
                this.bar.listener.onBorderRangeChanged(false, 0, this.bar.selectedColor);
            }
        }
        // Posting defers refreshColors until after this callback returns; it also runs when no
        // listener is set.
        this.bar.handler.post(new BorderBarPostRunnable(this));
    }
}
