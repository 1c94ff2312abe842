/*
 * Click handler that only dismisses the dialog that reported the click, whichever button was
 * pressed, leaving activity state untouched.
 */
package org.dorvatia.lib.videoeditor.activity;

import android.content.DialogInterface;

/** Simply dismisses the confirmation dialog. */
final class DismissDialogClickListener implements DialogInterface.OnClickListener {

    /** Owning reverse activity instance. */
    private final VepVideoReverseActivity activity;

    DismissDialogClickListener(VepVideoReverseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
