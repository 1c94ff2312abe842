/*
 * Click handler for the border bar that consumes clicks and performs no action.
 */
package com.pribelio.videoeffecs.ui;

import android.view.View;

final class BorderBarNoopClickListener implements View.OnClickListener {

    final VBottomBorderBar bar;

    BorderBarNoopClickListener(VBottomBorderBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onClick(View v) {
    }
}
