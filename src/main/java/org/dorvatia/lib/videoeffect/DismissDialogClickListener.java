/*
 * Click handler that only dismisses the AlertDialog passed to its constructor, leaving the
 * activity's state as it is.
 */
package org.dorvatia.lib.videoeffect;

import android.app.AlertDialog;
import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {
    final VideoEffectReverseActivity activity;
    final AlertDialog dialog;

    DismissDialogClickListener(VideoEffectReverseActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
