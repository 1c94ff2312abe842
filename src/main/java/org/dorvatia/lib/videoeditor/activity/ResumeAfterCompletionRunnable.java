package org.dorvatia.lib.videoeditor.activity;

import android.view.View;

/** Resets playback to the configured start time and shows the play button. */
final class ResumeAfterCompletionRunnable implements Runnable {

    /** Outer completion listener. */
    private final CompletionListener owner;

    ResumeAfterCompletionRunnable(CompletionListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The view may be gone by the time the post runs.
        if (owner.activity.videoView == null) return;
        // Player errors in this reset are logged, not thrown.
        try {
            owner.activity.playButton.setVisibility(View.VISIBLE);
            owner.activity.videoView.pause();
            owner.activity.videoView.seekTo(owner.activity.startTime);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }
}
