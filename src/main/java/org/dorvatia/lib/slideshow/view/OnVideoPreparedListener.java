/*
 * Marks the owning SsVideoShowView as prepared once MediaPlayer finishes preparing, then starts
 * playback through its play method.
 */
package org.dorvatia.lib.slideshow.view;

import android.media.MediaPlayer;

final class OnVideoPreparedListener implements MediaPlayer.OnPreparedListener {

    OnVideoPreparedListener(SsVideoShowView videoView) {
        this.videoView = videoView;
    }


    @Override
    public final void onPrepared(MediaPlayer mp) {
        // Set before play, so that onSurfaceTextureAvailable does not prepare again.
        videoView.prepared = true;

        videoView.play();
        if (videoView.paused) {
            if (videoView.listener != null) {

            }
        } else {
            if (videoView.listener != null) {

            }
        }
    }

    private final SsVideoShowView videoView;
}
