/*
 * Like CompletionListener, on completion it posts LoopCompletionRunnable to restart playback,
 * skipping a null player or a released view.
 */
package org.dorvatia.lib.videoeffect.view;

import android.media.MediaPlayer;

final class LoopCompletionListener implements MediaPlayer.OnCompletionListener {
    final VeVideoShowView2 view;

    LoopCompletionListener(VeVideoShowView2 view) {
        this.view = view;
    }

    public final void onCompletion(MediaPlayer mediaPlayer) {
        if ((mediaPlayer != null) && (!view.released))
            view.handler.post(new LoopCompletionRunnable(this));
    }
}
