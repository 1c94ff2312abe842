/*
 * Media player completion listener. It posts a PlaybackResetTask 100 ms after playback ends, which
 * rewinds the player and resets its controls.
 */
package org.dorvatia.lib.slideshow.activity;

import android.media.MediaPlayer;

final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final SsShareActivity activity;

    PlaybackCompletionListener(SsShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        activity.delayHandler.postDelayed(new PlaybackResetTask(this), 100L);
    }
}
