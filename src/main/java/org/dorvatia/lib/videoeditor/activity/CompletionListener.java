package org.dorvatia.lib.videoeditor.activity;

import android.media.MediaPlayer;

/** Handles video completion events by returning to the configured start position. */
final class CompletionListener implements MediaPlayer.OnCompletionListener {

    /** Owning reverse activity instance. */
    final VepVideoReverseActivity activity;

    CompletionListener(VepVideoReverseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Posted rather than run inline, so the reset runs after this callback returns.
        activity.handler.post(new ResumeAfterCompletionRunnable(this));
    }
}
