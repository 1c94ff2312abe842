/*
 * Runs on the UI thread when the reverse job reports a state change, which is treated as failure.
 * It stamps lastReverseTime, shows a toast chosen by the code, and clears the success and
 * processing flags. It then stops and drops the task, deletes any output file, clears the output
 * path, hides progress and enters the exit confirmation.
 */
package org.dorvatia.lib.videoeditor.activity;

import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;

/** Failure callback invoked when the reverse pipeline reports an error. */
final class ReverseFailureRunnable implements Runnable {

    /** Outer callback reference. */
    private final ReverseProgressCallback owner;
    /** Error code supplied by helper. */
    private final int code;

    ReverseFailureRunnable(ReverseProgressCallback owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void run() {
        VepVideoReverseActivity.lastReverseTime = System.currentTimeMillis();
        // Codes 1, 2 and 3 get specific messages, with 2 and 3 sharing the same text; any other
        // code falls back to a generic failure toast.
        if (code == 1) {
            Toast.makeText(owner.activity, "The video is destroyed!", Toast.LENGTH_SHORT).show();
        } else if (code == 2) {
            Toast.makeText(owner.activity, "Not Support Video Format, temporarily!", Toast.LENGTH_SHORT).show();
        } else if (code == 3) {
            Toast.makeText(owner.activity, "Not Support Video Format, temporarily!", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(owner.activity, "Reverse Failure!", Toast.LENGTH_SHORT).show();
        }

        owner.activity.isConvertSuccess = false;
        owner.activity.isProcessing = false;
        if (owner.activity.reverseTask != null) {
            owner.activity.reverseTask.stopReverseService();
            owner.activity.reverseTask = null;
        }
        // A null or empty path skips deletion entirely, and any exception while deleting is only
        // logged.
        if (!TextUtils.isEmpty(owner.activity.outputFile)) {
            try {
                File file = new File(owner.activity.outputFile);
                if (file.exists()) file.delete();
            } catch (Exception exc) {
                exc.printStackTrace();
            }
        }
        VepVideoReverseActivity.clearOutputFile(owner.activity);
        owner.activity.dismissProgress();
        owner.activity.confirmExit();
    }
}
