package org.dorvatia.lib.videoeditor.activity;

import android.view.View;

/** Marks the activity as exiting and runs the confirm-exit flow. */
final class StopClickListener implements View.OnClickListener {

    /** Owning reverse activity instance. */
    private final VepVideoReverseActivity activity;

    StopClickListener(VepVideoReverseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Set before confirmExit; it also makes a pending DelayedStartRunnable skip starting the
        // task.
        activity.isExiting = true;
        activity.confirmExit();
    }
}
