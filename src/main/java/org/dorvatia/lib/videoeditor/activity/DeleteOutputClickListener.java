/*
 * Click handler that dismisses the dialog, deletes the file at the activity's outputFile path if
 * it exists, and then reopens the quality dialog.
 */
package org.dorvatia.lib.videoeditor.activity;

import android.content.DialogInterface;

import java.io.File;

/** Removes the tentative output file after the user confirms deletion. */
final class DeleteOutputClickListener implements DialogInterface.OnClickListener {

    /** Owning reverse activity instance. */
    private final VepVideoReverseActivity activity;

    DeleteOutputClickListener(VepVideoReverseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
        // A null path throws NullPointerException here and a failed delete is only logged; either
        // way the quality dialog is still shown.
        try {
            File target = new File(activity.outputFile);
            if (target.exists()) target.delete();
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        activity.showQualityDialog();
    }
}
