/*
 * Dialog click handler that tears down any running reverse job and clears the progress UI, the
 * processing flags and the output file. It finishes the activity only if an exit was already
 * requested.
 */
package org.dorvatia.lib.videoeditor.activity;

import android.content.DialogInterface;

/** Cancels the reverse task and resets the activity state after confirmation. */
final class ConfirmExitClickListener implements DialogInterface.OnClickListener {

    /** Owning reverse activity instance. */
    private final VepVideoReverseActivity activity;

    ConfirmExitClickListener(VepVideoReverseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        // The binder is shut down and the task stopped only when a task exists; lastReverseTime
        // then records the moment of cancellation.
        if (activity.reverseTask != null) {
            activity.videoStreamReader.shutdown();
            activity.reverseTask.stopReverseService();
            activity.reverseTask = null;
            VepVideoReverseActivity.lastReverseTime = System.currentTimeMillis();
        }
        activity.dismissProgress();
        activity.isConvertSuccess = false;
        activity.isProcessing = false;
        VepVideoReverseActivity.clearOutputFile(activity);
        if (activity.isExiting) {
            activity.finishWithResult();
        } else {
            activity.isExiting = false;
        }
    }
}
