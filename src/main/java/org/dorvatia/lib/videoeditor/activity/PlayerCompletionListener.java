/*
 * Reacts to the video player reaching the end of a clip. It pauses the player, marks the video as
 * stopped and cancels the pending transition callback. In full-sequence playback it then either
 * starts the current resource's transition or advances straight to the next clip. In single-clip
 * playback it rewinds to clipStart and reports that playback has stopped.
 */
package org.dorvatia.lib.videoeditor.activity;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.videoeditor.res.VeInputRes;

import tv.danmaku.ijk.media.player.IMediaPlayer;

final class PlayerCompletionListener implements IMediaPlayer.OnCompletionListener {
    final ActivityPostHelper owner;

    PlayerCompletionListener(ActivityPostHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void onCompletion(IMediaPlayer mp) {
        // Only full-sequence and single-clip playback react to a clip ending; in any other state
        // this listener does nothing.
        if (this.owner.playMode == PlayMode.SINGLE || (this.owner.started && this.owner.playMode == PlayMode.FULL)) {
            if (mp != null) {
                try {
                    // Pause failures, including errors that are not Exceptions, are logged so that
                    // the state updates below still run.
                    mp.pause();
                } catch (Exception ex) {
                    ThrowableExtension.printStackTrace(ex);
                } catch (Throwable th) {
                    ThrowableExtension.printStackTrace(th);
                }
            }
            this.owner.videoPlaying = false;
            this.owner.handler.removeCallbacks(this.owner.transitionRunnable);
            if (this.owner.started && this.owner.playMode == PlayMode.FULL && this.owner.resourceList != null) {
                VeInputRes res = this.owner.resourceList.getRes(this.owner.curIndex);
                // A transition named trans_none counts as no transition, so the next clip starts
                // at once.
                if (res != null && res.getTransition() != null && res.getTransition().nameResId != R.string.trans_none) {
                    this.owner.startTransition();
                } else {
                    this.owner.playNext(System.currentTimeMillis());
                }
            } else if (this.owner.playMode == PlayMode.SINGLE && this.owner.videoPlayer != null) {
                try {
                    this.owner.videoPlayer.seekTo(this.owner.clipStart);
                } catch (Exception ex2) {
                    ThrowableExtension.printStackTrace(ex2);
                }
                if (this.owner.callback != null) {
                    this.owner.callback.onPlayingChanged(false);
                }
            }
        }
    }
}
