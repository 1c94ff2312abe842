package com.pribelio.videoeffecs.activity;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {

    final VMagicActivity activity;

    DialogDismissListener(VMagicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only closes the dialog and leaves the activity state untouched.
        dialog.dismiss();
    }
}
