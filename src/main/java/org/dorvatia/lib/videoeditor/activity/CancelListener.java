package org.dorvatia.lib.videoeditor.activity;

import android.content.DialogInterface;

/** Runs the confirm-exit flow when the dialog is cancelled. */
final class CancelListener implements DialogInterface.OnCancelListener {

    /** Owning reverse activity instance. */
    private final VepVideoReverseActivity activity;

    CancelListener(VepVideoReverseActivity activity) {
        this.activity = activity;
    }

    /**
     * Unlike StopClickListener, isExiting is left unchanged before the exit prompt.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        activity.confirmExit();
    }
}
