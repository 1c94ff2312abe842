/*
 * Posted start of playback. It prepares through the helper and clears startPending. It then starts
 * the video player only when playback is started, the resource list exists, the current index is 0
 * and that resource has resType 0. Every other outcome, including a null player or a failed start,
 * reports onPlayingChanged(false) to the callback.
 */
package org.dorvatia.lib.videoeditor.activity;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import org.dorvatia.lib.videoeditor.res.VeInputRes;

final class StartPlaybackTask implements Runnable {
    final ActivityPostHelper owner;

    StartPlaybackTask(ActivityPostHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.preparePlayback();
        // startPending is cleared after preparePlayback and before the checks, so it is reset on
        // every path.
        this.owner.startPending = false;
        if (this.owner.resourceList != null && this.owner.started) {
            VeInputRes res = this.owner.resourceList.getRes(this.owner.curIndex);
            if (this.owner.curIndex == 0 && res != null && res.resType == 0) {
                if (this.owner.started) {
                    if (this.owner.videoPlayer != null) {
                        try {
                            this.owner.videoPlayer.start();
                            // onVideoStarted runs only when start() returns without throwing.
                            this.owner.onVideoStarted();
                        } catch (Exception ex) {
                            // A failed start is logged and reported as not playing.
                            ThrowableExtension.printStackTrace(ex);
                            if (this.owner.callback != null) {
                                this.owner.callback.onPlayingChanged(false);
                            }
                        }
                    } else if (this.owner.callback != null) {
                        this.owner.callback.onPlayingChanged(false);
                    }
                } else if (this.owner.callback != null) {
                    this.owner.callback.onPlayingChanged(false);
                }
            } else if (this.owner.callback != null) {
                this.owner.callback.onPlayingChanged(false);
            }
        } else if (this.owner.callback != null) {
            this.owner.callback.onPlayingChanged(false);
        }
    }
}
