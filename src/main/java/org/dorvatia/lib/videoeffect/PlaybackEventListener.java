/*
 * Adapts the music-cut callbacks to the video screen: start, stop, setRange and setCutPosition run
 * the base behaviour first and then notify the activity, while reset replaces the base behaviour.
 */
package org.dorvatia.lib.videoeffect;

import android.view.View;

import org.dorvatia.musiclibrary.ui.MusicCutBase;

final class PlaybackEventListener extends MusicCutBase {
    final VideoEffectReverseActivity activity;
    PlaybackEventListener(VideoEffectReverseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void start() {
        super.start();
        this.activity.onSetAudioStart();
    }

    @Override
    public final void reset() {
        // Reset skips the base version; it pauses the video, shows the start button again and
        // reports the pause, but only when a video view exists.
        if (this.activity.videoShowView != null) {
            this.activity.videoShowView.pause();
            this.activity.startButton.setVisibility(View.VISIBLE);
            this.activity.onPlayerPaused();
        }
    }

    @Override
    public final void stop() {
        super.stop();
        this.activity.onSetAudio(100, 100);
    }

    @Override
    public final void setRange(int left, int right) {
        super.setRange(left, right);
        this.activity.onSaveStart();
    }

    @Override
    public final void setCutPosition(int startPos, int endPos) {
        super.setCutPosition(startPos, endPos);
        this.activity.onSaveStart();
        // The activity is notified before this null check, so onSaveStart runs even without a
        // video view.
        if (this.activity.videoShowView != null) {
            this.activity.videoShowView.setVolume(startPos, endPos);
        }
    }
}
