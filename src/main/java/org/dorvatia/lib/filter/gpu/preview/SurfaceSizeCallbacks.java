package org.dorvatia.lib.filter.gpu.preview;

/** Result of a FrameSizeProbe: the output size the encoder takes, or no usable size. */
interface SurfaceSizeCallbacks {
    void onSizeChanged(int width, int height);

    void onSurfaceDestroyed();
}
