/*
 * Click handler that asks the bottom border bar to set up its panels on every click.
 */
package com.pribelio.videoeffecs.ui;

import android.view.View;

final class BorderBarFirstClickListener implements View.OnClickListener {

    final VBottomBorderBar bar;

    BorderBarFirstClickListener(VBottomBorderBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onClick(View v) {
        this.bar.setupPanels();
    }
}
