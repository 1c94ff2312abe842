/*
 * On a video player error, it releases and clears the view's background audio player, not the
 * failing player passed in.
 */
package org.dorvatia.lib.videoeffect.view;

import android.media.MediaPlayer;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

final class ReleaseOnErrorListener implements MediaPlayer.OnErrorListener {
    final VeVideoShowView2 view;

    ReleaseOnErrorListener(VeVideoShowView2 view) {
        this.view = view;
    }

    public final boolean onError(MediaPlayer player, int what, int extra) {
        if(this.view.audioPlayer != null) {
            try {
                this.view.audioPlayer.release();
            }
            catch(Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
            finally {
                // Cleared in finally so the field is null even if release throws.
                this.view.audioPlayer = null;
            }
        }

        // Returning false marks the error as unhandled, so MediaPlayer goes on to call the
        // completion listener.
        return false;
    }
}
