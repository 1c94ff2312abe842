package org.dorvatia.nsticker.view;

import android.view.animation.Interpolator;

/**
 * Runs an animation backwards, from its end state to its start.
 */
final class ReverseInterpolator implements Interpolator {
    final VepNStickerCircleIndicator indicator;

    ReverseInterpolator(VepNStickerCircleIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public float getInterpolation(float value) {
        return Math.abs(1.0f - value);
    }
}
