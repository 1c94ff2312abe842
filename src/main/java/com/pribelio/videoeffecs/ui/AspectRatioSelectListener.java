package com.pribelio.videoeffecs.ui;

/**
 * Receives a tapped preset's x, y and mode from getAspectRatio.
 */
public interface AspectRatioSelectListener {
    void onEffectSelected(int i, int i2, int i3);
}
