/*
 * Click listener that calls the owning VBottomMagicView's listener.onConfirm, reading the field at
 * click time and doing nothing while it is null.
 */
package com.pribelio.videoeffecs.ui;

import android.view.View;

final class MagicConfirmClickListener implements View.OnClickListener {
    final VBottomMagicView owner;

    MagicConfirmClickListener(VBottomMagicView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (this.owner.listener != null) {
            this.owner.listener.onConfirm();
        }
    }
}
