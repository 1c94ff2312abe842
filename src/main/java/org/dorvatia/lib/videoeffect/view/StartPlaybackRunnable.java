/*
 * Starts video playback in VeVideoShowView2: it shows the player view, sets up the player, applies
 * the volume and starts it, then schedules DelayedSeekRunnable to seek back to 0 after 200 ms. An
 * exception is printed, and the remaining steps are skipped.
 */
package org.dorvatia.lib.videoeffect.view;

import android.view.View;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

final class StartPlaybackRunnable implements Runnable {
    final VeVideoShowView2 view;

    StartPlaybackRunnable(VeVideoShowView2 view) {
        this.view = view;
    }

    public final void run() {
        try {
            view.playerView.setVisibility(View.VISIBLE);
            view.setupPlayer();
            view.applyVolume();
            view.startPlayback();
            if (view.playbackCallback != null) {
                PlaybackCallback playbackCallback = view.playbackCallback;
            }
            if (view.handler != null) {
                view.handler.postDelayed(new DelayedSeekRunnable(this), 200L);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

    }
}
