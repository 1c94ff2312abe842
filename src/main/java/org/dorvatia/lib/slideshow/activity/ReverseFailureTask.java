/*
 * Runs on the UI thread after the reverser reports a state change. It shows a toast for that state
 * and clears both reverse flags. It then releases the reverse task and deletes the file at
 * convertParam.inputPath.
 */
package org.dorvatia.lib.slideshow.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;

final class ReverseFailureTask implements Runnable {
    final ReverseCallback owner;
    /**
     * The state value passed to onStateChanged.
     */
    final int index;

    ReverseFailureTask(ReverseCallback owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void run() {
        // Records the current time. ReverseSuccessTask instead stores a time 5000 ms earlier.
        SsShareActivity.lastSaveTime = System.currentTimeMillis();
        if (index == 1) {
            Toast.makeText(owner.activity, "The video is destroyed!", Toast.LENGTH_SHORT).show();
        } else if (index == 2) {
            Toast.makeText(owner.activity, "Not Support Video Format, temporarily!", Toast.LENGTH_SHORT).show();
        } else if (index == 3) {
            Toast.makeText(owner.activity, "Not Support Video Format, temporarily!", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(owner.activity, "Reverse Failure!", Toast.LENGTH_SHORT).show();
        }

        owner.activity.reverseDone = false;
        owner.activity.reverseStarted = false;
        // Nulling the task after release stops a later success or failure task from releasing it
        // again.
        if (owner.activity.reverseTask != null) {
            owner.activity.reverseTask.release();
            owner.activity.reverseTask = null;
        }

        // convertParam must be non-null here. An empty or null inputPath skips the delete, and a
        // failed delete is only logged.
        if (!TextUtils.isEmpty(owner.activity.convertParam.inputPath)) {
            try {
                File file = new File(owner.activity.convertParam.inputPath);
                if (file.exists()) {
                    file.delete();
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }
}
