/*
 * Swallows every MediaPlayer error. Returning true marks the error as handled, so the player does
 * not then call its completion listener.
 */
package org.dorvatia.lib.videoeffect.view;

import android.media.MediaPlayer;

final class PlayerErrorListener implements MediaPlayer.OnErrorListener {

    final VeVideoShowView2 view;

    PlayerErrorListener(VeVideoShowView2 view) {
        this.view = view;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        return true;
    }
}
