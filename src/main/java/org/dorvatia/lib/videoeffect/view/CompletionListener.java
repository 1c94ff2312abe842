/*
 * When a video player finishes, it posts CompletionRunnable to the view's handler to restart
 * playback, unless the player is null or the view is already released.
 */
package org.dorvatia.lib.videoeffect.view;

import android.media.MediaPlayer;

final class CompletionListener implements MediaPlayer.OnCompletionListener {
    final VeVideoShowView2 view;

    CompletionListener(VeVideoShowView2 view) {
        this.view = view;
    }

    public final void onCompletion(MediaPlayer player) {
        if(player != null && !this.view.released) {
            this.view.handler.post(new CompletionRunnable(this));
        }

    }
}
