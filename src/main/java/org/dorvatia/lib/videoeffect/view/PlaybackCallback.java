/*
 * Receives playback events from VeVideoShowView2 and its helpers; seekTo gets the position
 * relative to the segment start.
 */
package org.dorvatia.lib.videoeffect.view;

public interface PlaybackCallback {
    public void seekTo(int position);

    public void updateProgress(int currentPlaybackPosition, int totalPlaybackLength, int readyProgress, float playBackgroundVolume, float voiceVolume);

    public void onPlaybackStarted();
    public void onPlaybackPrepared();
    public void onPlaybackEnded();
}
