/*
 * Once the video player is prepared, the view finishes its setup and playback restarts; only when
 * notifyPrepared is set does the callback get onPlaybackPrepared.
 */
package org.dorvatia.lib.videoeffect.view;

import android.media.MediaPlayer;

final class PreparedListener implements MediaPlayer.OnPreparedListener {
    final VeVideoShowView2 view;

    PreparedListener(VeVideoShowView2 view) {
        this.view = view;
    }

    public final void onPrepared(MediaPlayer mediaPlayer) {
        view.onVideoPrepared();
        view.restartPlayback();
        if (view.notifyPrepared) {
            PlaybackCallback playbackCallback = view.playbackCallback;
            if (playbackCallback != null) {
                playbackCallback.onPlaybackPrepared();
            }
        }
    }
}
