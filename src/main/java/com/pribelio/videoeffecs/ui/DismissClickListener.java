/*
 * Close-button handler for ExportProgressDialog that dismisses the current popup if there is one.
 */
package com.pribelio.videoeffecs.ui;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {

    final ExportProgressDialog dialog;

    DismissClickListener(ExportProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (this.dialog.popup != null) {
            this.dialog.popup.dismiss();
            // With popup null, ProgressTimerTask cancels the timer on its next tick, and a later
            // show starts from no popup.
            this.dialog.popup = null;
        }
        if (this.dialog.listener != null) {
            CompletionListener listener = this.dialog.listener;
        }
    }
}
