/*
 * Listens to VideoFitBgView's blur seek bar. Starting a touch posts HideOverlayRunnable. Releasing
 * it converts the bar position into the view's progress and reports that through
 * onBackgroundColor.
 */
package org.dorvatia.lib.videoeditor.view;

import android.widget.SeekBar;

final class FitBgSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final VideoFitBgView fitBgView;

    FitBgSeekBarListener(VideoFitBgView fitBgView) {
        this.fitBgView = fitBgView;
    }

    /**
     * Moves made while dragging are ignored; the value is read only on release.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.fitBgView.handler.post(new HideOverlayRunnable(this));
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Map the 0..100 seek bar onto 0..maxProgress
        this.fitBgView.progress = (seekBar.getProgress() * this.fitBgView.maxProgress) / 100;
        // The conversion truncates: with maxProgress 16, a bar at 33 gives 528 / 100 = 5, and a
        // bar at 50 gives 8.
        if (this.fitBgView.listener != null) {
            this.fitBgView.listener.onBackgroundColor(this.fitBgView.progress);
        }
    }

}
