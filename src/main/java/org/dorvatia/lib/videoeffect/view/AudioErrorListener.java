/*
 * Error listener on the background audio player created by AudioPlayRunnable; it releases that
 * player and clears the view's field, so the next run creates a new one.
 */
package org.dorvatia.lib.videoeffect.view;

import android.media.MediaPlayer;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

final class AudioErrorListener implements MediaPlayer.OnErrorListener {
    final AudioPlayRunnable listener;

    AudioErrorListener(AudioPlayRunnable audioPlayRunnable) {
        this.listener = audioPlayRunnable;
    }

    public final boolean onError(MediaPlayer player, int what, int extra) {
        if(this.listener.view.audioPlayer != null) {
            try {
                this.listener.view.audioPlayer.release();
            }
            catch(Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
            finally {
                // Cleared in finally so the field is null even when release throws.
                this.listener.view.audioPlayer = null;
            }
        }

        // Returning false reports the error as not handled, so MediaPlayer goes on to its
        // completion listener if one is set.
        return false;
    }
}
