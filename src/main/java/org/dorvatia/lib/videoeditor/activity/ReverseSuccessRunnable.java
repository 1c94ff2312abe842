/*
 * Runs on the UI thread once the reverse job finishes. It toasts the output path, marks success,
 * clears processing, stops and drops the task, hides progress and enters the exit confirmation.
 */
package org.dorvatia.lib.videoeditor.activity;

import android.widget.Toast;

/** Completion callback shown when the reverse task finishes. */
final class ReverseSuccessRunnable implements Runnable {

    /** Outer callback reference. */
    private final ReverseProgressCallback owner;

    ReverseSuccessRunnable(ReverseProgressCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // lastReverseTime is set 5000 ms in the past here, whereas the failure and cancel paths
        // stamp the current time.
        VepVideoReverseActivity.lastReverseTime = System.currentTimeMillis() - 5000L;
        Toast.makeText(owner.activity, "Reverse success, save :" + owner.activity.outputFile, Toast.LENGTH_SHORT).show();
        owner.activity.isConvertSuccess = true;
        owner.activity.isProcessing = false;
        if (owner.activity.reverseTask != null) {
            owner.activity.reverseTask.stopReverseService();
            owner.activity.reverseTask = null;
        }
        owner.activity.dismissProgress();
        owner.activity.confirmExit();
    }
}
