/*
 * Error callback for the ijk media player that logs the what and extra codes and sets playerError
 * on the owner.
 */
package org.dorvatia.lib.videoeditor.activity;

import android.util.Log;

import tv.danmaku.ijk.media.player.IMediaPlayer;

final class PlayerErrorListener implements IMediaPlayer.OnErrorListener {
    final ActivityPostHelper owner;

    PlayerErrorListener(ActivityPostHelper owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onError(IMediaPlayer mp, int what, int extra) {
        Log.e("taggggg", "MediaPlayer:" + what + "  " + extra);
        owner.playerError = true;
        // Returns false, so the error is not reported to the player as handled.
        return false;
    }
}
