package org.dorvatia.lib.filter.gpu.video;

/**
 * Touches on a GPUVideoView in view coordinates from -1 to 1: setAspect on the first touch,
 * setColor for each move (from the last point to the new one), onReset when the finger lifts.
 */
public interface RendererCallback {
    void setAspect(float x, float y);

    void setColor(float startX, float startY, float endX, float endY);

    void onReset();
}
