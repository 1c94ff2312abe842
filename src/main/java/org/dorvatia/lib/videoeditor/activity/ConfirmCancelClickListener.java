package org.dorvatia.lib.videoeditor.activity;

import android.content.DialogInterface;

/** Marks the activity as exiting and runs the confirm-exit flow. */
final class ConfirmCancelClickListener implements DialogInterface.OnClickListener {

    /** Owning reverse activity instance. */
    private final VepVideoReverseActivity activity;

    ConfirmCancelClickListener(VepVideoReverseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        // Set before confirmExit; it also makes a pending DelayedStartRunnable skip starting the
        // task.
        activity.isExiting = true;
        activity.confirmExit();
    }
}
