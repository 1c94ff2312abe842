/*
 * Forwards a click to the bar's listener as a border confirmation; clicks are ignored while no
 * listener is set.
 */
package com.pribelio.videoeffecs.ui;

import android.view.View;

final class BorderBarClickListener implements View.OnClickListener {

    final VBottomBorderBar bar;

    BorderBarClickListener(VBottomBorderBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onClick(View v) {
        if (this.bar.listener != null) {
            this.bar.listener.onBorderConfirmed();
        }
    }
}
