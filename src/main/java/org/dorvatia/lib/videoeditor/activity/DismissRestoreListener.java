package org.dorvatia.lib.videoeditor.activity;

import android.content.DialogInterface;

/** Presents the previously created progress dialog back after a nested dialog dismisses. */
final class DismissRestoreListener implements DialogInterface.OnDismissListener {

    /** Owning reverse activity instance. */
    private final VepVideoReverseActivity activity;

    DismissRestoreListener(VepVideoReverseActivity activity) {
        this.activity = activity;
    }

    /**
     * A running reverse task means progress is still wanted, so its dialog is shown again; with no
     * task, any leftover progress is dismissed.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (activity.reverseTask != null) {
            if (activity.progressDialog != null) activity.progressDialog.show();
        } else {
            activity.dismissProgress();
        }
    }
}
