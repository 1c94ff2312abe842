/*
 * Notifications that the playback helper and its tasks send to the UI. In the code here,
 * onPlayingChanged(false) reports a stopped or failed start, and onTimeUpdate fires at most once
 * per second while a clip plays.
 */
package org.dorvatia.lib.videoeditor.activity;

import android.graphics.Bitmap;

import org.dorvatia.lib.filter.gpu.base.GpuFilter;

public interface PlayerCallback {


    void onSizeChanged(int width, int height);

    void onFilterChanged(GpuFilter filter);

    void onPositionChanged(int posMsec);

    /**
     * MediaPrepareTask passes the music start offset, the track duration, a rounded percent and
     * the music volume for both channels.
     */
    void onSeekProgress(int posMsec, int maxMsec, int percent, float volumeLeft, float volumeRight);

    void onSeekDone();

    void onIndexChanged(int index);

    void onDurationChanged(int posMsec);

    void onFrameCaptured(Bitmap bitmap);

    void onProgress(int progress);

    void onPlayingChanged(boolean isPlaying);

    void onError();
    void onStateChanged(int state, boolean isLooping, boolean isAutoPlay);

    void onLoadingChanged(boolean loading);

    void onTimeUpdate();

    void onPathChanged(String mPath);

    void onPause();

}
