/*
 * Callbacks for the video player's play state, seeks, progress and position changes.
 */
package org.dorvatia.lib.videoeditor.view;

public interface VideoPlayerListener {
    void onPlayStateChanged(boolean z);

    void onSeekTo(int i);

    void onProgress(int i, int i2);

    void onPositionChanged(int i, int i2, int i3, float f, float f2);
}
