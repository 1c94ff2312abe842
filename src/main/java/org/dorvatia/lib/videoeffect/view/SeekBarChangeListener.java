/*
 * Bridges VideoBarView's SeekBar. Starting a drag posts HideControlsTask, and releasing it maps
 * the progress onto the owner's maxProgress and reports it through onSeekCommitted. Intermediate
 * progress is ignored.
 */
package org.dorvatia.lib.videoeffect.view;

import android.widget.SeekBar;

final class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

    SeekBarChangeListener(VideoBarView owner) {
        this.owner = owner;
    }

    final VideoBarView owner;

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        this.owner.handler.post(new HideControlsTask(this));
    }

    /**
     * Progress is treated as a percentage and multiplied before dividing in int: 40 with
     * maxProgress 5000 gives 2000.
     */
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Map the seek bar percentage onto the full range.
        this.owner.progressValue = seekBar.getProgress() * this.owner.maxProgress / 100;

        if (this.owner.listener != null)
            this.owner.listener.onSeekCommitted(this.owner.progressValue);
    }
}
