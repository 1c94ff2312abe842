/*
 * Click handler bound to a bottom border bar that delegates to the bar's static colour-panel
 * helper.
 */
package com.pribelio.videoeffecs.ui;

import android.view.View;

final class BorderBarResetClickListener implements View.OnClickListener {

    final VBottomBorderBar bar;

    BorderBarResetClickListener(VBottomBorderBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onClick(View v) {
        // Each click shows the bar's colour panel.
        VBottomBorderBar.showColorPanel(this.bar);
    }
}
