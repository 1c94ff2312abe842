/*
 * Playback control with start, stop and pause, plus setting progress as a float.
 */
package org.dorvatia.lib.filter.gpu.preview;

public interface FrameController {
    public void start();

    public void stop();

    public void pause();

    public void setProgress(float progress);
}
