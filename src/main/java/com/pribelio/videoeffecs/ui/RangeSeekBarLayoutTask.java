/*
 * Runnable that computes the bar's value-per-pixel scale and stores the preview's bounds from the
 * current view sizes.
 */
package com.pribelio.videoeffecs.ui;

import android.graphics.Rect;

final class RangeSeekBarLayoutTask implements Runnable {

    final VRangeSeekBar bar;

    RangeSeekBarLayoutTask(VRangeSeekBar bar) {
        this.bar = bar;
    }

    @Override
    public final void run() {
        // Scale is maxValue over the track width left after both handles: max 1000, width 600 and
        // handles of 50 each give 2.0.
        this.bar.scale = (((float) this.bar.maxValue) * 1.0f) / ((float) ((this.bar.getWidth() - this.bar.rightHandle.getWidth()) - this.bar.leftHandle.getWidth()));
        this.bar.bounds = new Rect(0, 0, this.bar.preview.getWidth(), this.bar.preview.getHeight());
    }
}
