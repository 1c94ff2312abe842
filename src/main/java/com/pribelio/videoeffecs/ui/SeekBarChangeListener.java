/*
 * SeekBar listener for the border bar: starting a touch posts SeekBarPostRunnable, and releasing
 * turns the progress into a border value for the listener.
 */
package com.pribelio.videoeffecs.ui;

import android.widget.SeekBar;

final class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

    final VBottomBorderBar bar;

    SeekBarChangeListener(VBottomBorderBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        this.bar.handler.post(new SeekBarPostRunnable(this));
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Progress is treated as a percentage of defaultValue with integer division: default 30 at
        // progress 50 gives 15, and at 3 gives 0.
        this.bar.currentValue = (this.bar.defaultValue * seekBar.getProgress()) / 100;
        if (this.bar.listener != null) {
            this.bar.listener.onBorderRangeChanged(true, this.bar.currentValue, 0);
        }
    }
}
