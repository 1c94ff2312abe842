package org.dorvatia.lib.filter.gpu.video;

import android.graphics.SurfaceTexture;

/** Told by GPUVideoRenderer when its video surface exists and when a new video frame arrived. */
public interface FrameListener {
    void onFrameReady();

    void onSurfaceReady(SurfaceTexture surfaceTexture);
}
