/*
 * Callback receiving the chosen aspect ratio preset as width, height and mode values.
 */
package com.pribelio.videoeffecs.ui;

public interface AspectRatioSelectListener {
    void onEffectSelected(int x, int y, int mode);
}
