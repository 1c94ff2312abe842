/*
 * Forwards a click to the view's effect listener as an action; clicks are dropped while no
 * listener is attached.
 */
package com.pribelio.videoeffecs.ui;

import android.view.View;

final class BottomView2ClickListener implements View.OnClickListener {

    final VBaseActionBottomView view;

    BottomView2ClickListener(VBaseActionBottomView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        if (this.view.effectListener != null) {
            this.view.effectListener.onAction();
        }
    }
}
