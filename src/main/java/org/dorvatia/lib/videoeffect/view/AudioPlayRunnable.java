/*
 * Starts, resyncs or pauses the background audio that goes with the video in VeVideoShowView2,
 * reading and writing the view's audioPlayer, audioVolume and playbackCallback fields. The player
 * is created lazily on first use and is released and cleared when any step throws.
 */
package org.dorvatia.lib.videoeffect.view;

import android.media.MediaPlayer;
import android.net.Uri;

final class AudioPlayRunnable implements Runnable {
    final VeVideoShowView2 view;
    final String uri;
    /**
     * Position to seek the audio to before starting; a value of 0 or below leaves the current
     * position unchanged.
     */
    final int audioProcess;

    AudioPlayRunnable(VeVideoShowView2 view, String uri, int audioProcess) {
        this.view = view;
        this.uri = uri;
        this.audioProcess = audioProcess;
    }

    /**
     * Plays background audio only while the video is playing. With a null uri or a stopped video,
     * it pauses any existing audio instead.
     */
    public final void run() {
        try {
            if ((this.uri == null) || (this.view.videoPlayer == null) || (!this.view.videoPlayer.isPlaying())) {
                if (this.view.audioPlayer != null) {
                    this.view.audioPlayer.pause();
                }
            }
            else {
                if (this.view.audioPlayer == null) {
                    // Created once and reused by later runs; AudioErrorListener clears it again
                    // after a playback error.
                    this.view.audioPlayer = MediaPlayer.create(this.view.context, Uri.parse(this.uri));
                    this.view.audioPlayer.setOnErrorListener(new AudioErrorListener(this));
                }
                if (this.audioProcess > 0) {
                    this.view.audioPlayer.seekTo(this.audioProcess);
                }
                this.view.audioPlayer.setVolume(this.view.audioVolume, this.view.audioVolume);
                if (this.view.playbackCallback != null) {
                    int process = 0;
                    if (this.view.audioPlayer.getDuration() > 0) {
                        // Rounded percentage of the audio already passed: audioProcess 1500 with a
                        // duration of 6000 gives 25.0 + 0.5, truncated to 25. A duration of 0 or
                        // less leaves it at 0 and skips the division.
                        process = (int) ((((float) this.audioProcess)) / (1.0f * (((float) this.view.audioPlayer.getDuration()))) * 100.0f + 0.5f);
                    }
                    if (this.view.playbackCallback != null) {
                        this.view.playbackCallback.updateProgress(this.audioProcess, this.view.audioPlayer.getDuration(), process, this.view.audioVolume, this.view.audioVolume);
                    }
                }
                this.view.audioPlayer.start();
            }
        }
        catch (Exception e) {
            // Any failure releases and drops the player, so the next run builds a new one.
            if (this.view.audioPlayer != null) {
                this.view.audioPlayer.release();
                this.view.audioPlayer = null;
            }
        }
    }
}
