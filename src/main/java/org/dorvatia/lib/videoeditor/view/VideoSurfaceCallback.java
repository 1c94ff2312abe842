/*
 * Tracks whether the video surface exists: surfaceReady turns true on creation and false on
 * destruction. Size and format changes are ignored.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.SurfaceHolder;

final class VideoSurfaceCallback implements SurfaceHolder.Callback {
    final VeVideoImageShowView videoView;

    VideoSurfaceCallback(VeVideoImageShowView view) {
        this.videoView = view;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.videoView.surfaceReady = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // surfaceDestroyed runs before the surface goes away, so code that checks surfaceReady can
        // stop using it in time.
        this.videoView.surfaceReady = false;
    }

}
