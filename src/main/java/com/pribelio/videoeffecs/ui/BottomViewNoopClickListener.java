/*
 * Click handler bound to a bottom view that swallows clicks and performs no action.
 */
package com.pribelio.videoeffecs.ui;

import android.view.View;

final class BottomViewNoopClickListener implements View.OnClickListener {

    final VBaseBottomView view;

    BottomViewNoopClickListener(VBaseBottomView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
    }
}
