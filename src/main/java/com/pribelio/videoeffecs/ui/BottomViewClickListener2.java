package com.pribelio.videoeffecs.ui;

import android.view.View;

/**
 * Click listener bound to the VBaseBottomView passed in at construction.
 */
final class BottomViewClickListener2 implements View.OnClickListener {

    final VBaseBottomView view;

    BottomViewClickListener2(VBaseBottomView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
    }
}
