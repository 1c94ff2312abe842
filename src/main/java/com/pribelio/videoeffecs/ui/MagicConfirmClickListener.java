package com.pribelio.videoeffecs.ui;

import android.view.View;

/**
 * Confirm button handler. It calls onConfirm on the owner's listener, if one is set.
 */
final class MagicConfirmClickListener implements View.OnClickListener {
    final VBottomMagicView owner;

    MagicConfirmClickListener(VBottomMagicView paramVBottomMagicView) {
        this.owner = paramVBottomMagicView;
    }

    @Override
    public final void onClick(View paramView) {
        if (this.owner.listener != null) {
            this.owner.listener.onConfirm();
        }
    }
}
