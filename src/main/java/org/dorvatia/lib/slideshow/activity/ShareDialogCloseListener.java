/*
 * Click listener that only dismisses the share dialog it was built with, leaving saving and the
 * activity untouched.
 */
package org.dorvatia.lib.slideshow.activity;

import android.app.AlertDialog;
import android.view.View;

final class ShareDialogCloseListener implements View.OnClickListener {
    final SsShareActivity activity;
    final AlertDialog dialog;

    ShareDialogCloseListener(SsShareActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
