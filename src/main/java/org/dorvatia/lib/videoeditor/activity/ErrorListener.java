package org.dorvatia.lib.videoeditor.activity;

import android.media.MediaPlayer;

/** Restarts playback if an error occurs while the view still exists. */
final class ErrorListener implements MediaPlayer.OnErrorListener {

    /** Owning reverse activity instance. */
    private final VepVideoReverseActivity activity;

    ErrorListener(VepVideoReverseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (activity.videoView != null) activity.startPlayback();
        // Returning false makes MediaPlayer also call its completion listener after this restart.
        return false;
    }
}
