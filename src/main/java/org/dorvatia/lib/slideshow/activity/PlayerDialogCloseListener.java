/*
 * Click listener that only dismisses the dialog it was built with. It calls nothing on the
 * activity.
 */
package org.dorvatia.lib.slideshow.activity;

import android.app.Dialog;
import android.view.View;

final class PlayerDialogCloseListener implements View.OnClickListener {
    final SsShareActivity activity;
    final Dialog dialog;

    PlayerDialogCloseListener(SsShareActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
