package org.dorvatia.lib.videoeditor.activity;

import android.media.MediaPlayer;
import android.view.View;

/** Seeks to the stored start position once the input video becomes ready. */
final class PreparedListener implements MediaPlayer.OnPreparedListener {

    /** Owning reverse activity instance. */
    private final VepVideoReverseActivity activity;

    PreparedListener(VepVideoReverseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // With startTime 0 the player stays put and the play button keeps its state; otherwise it
        // jumps to the start and hides the button.
        if (mp != null && activity.startTime > 0) {
            mp.seekTo(activity.startTime);
            activity.playButton.setVisibility(View.INVISIBLE);
        }
    }
}
