/*
 * Runs when the video player has prepared a clip. It marks the helper's video as prepared and
 * starts playback at the requested position, where -1 stands for the clip's start.
 */
package org.dorvatia.lib.videoeditor.activity;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import tv.danmaku.ijk.media.player.IMediaPlayer;

final class PlayerPreparedListener implements IMediaPlayer.OnPreparedListener {
    final ActivityPostHelper owner;
    final int position;

    PlayerPreparedListener(ActivityPostHelper owner, int i) {
        this.owner = owner;
        this.position = i;
    }

    @Override
    public final void onPrepared(IMediaPlayer mp) {
        this.owner.videoPrepared = true;
        int seekPos = this.position;
        if (this.position == -1) {
            seekPos = this.owner.clipStart;
        }
        // replayClip takes precedence: it restarts from clipStart and ignores the requested
        // position.
        if (this.owner.replayClip) {
            try {
                this.owner.videoPlayer.seekTo(this.owner.clipStart);
                this.owner.videoPlayer.start();
            } catch (Exception ex) {
                ThrowableExtension.printStackTrace(ex);
            }
        } else if (this.owner.playMode == PlayMode.FULL) {
            this.owner.startAt(seekPos);
        } else {
            // Outside full mode, positions below 90 ms are raised to 90: a request for 0 seeks to
            // 90, while 2000 seeks to 2000.
            if (seekPos < 90) {
                this.owner.videoPlayer.seekTo(90L);
            } else {
                this.owner.videoPlayer.seekTo(seekPos);
            }
            this.owner.videoPlayer.start();
        }
    }
}
