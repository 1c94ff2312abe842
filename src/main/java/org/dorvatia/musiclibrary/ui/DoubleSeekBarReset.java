/*
 * Runnable that applies a final range update marked true, then clears the seek bar's low-handle
 * and moved flags and redraws the bar.
 */
package org.dorvatia.musiclibrary.ui;

final class DoubleSeekBarReset implements Runnable {
    final VepMLDoubleSeekBar seekBar;
    final int position;

    DoubleSeekBarReset(VepMLDoubleSeekBar seekBar, int position) {
        this.seekBar = seekBar;
        this.position = position;
    }

    @Override
    public final void run() {
        this.seekBar.updateRange(this.position, this.seekBar.getProgress(), true);
        this.seekBar.lowHandleSelected = false;
        this.seekBar.hasMoved = false;
        this.seekBar.invalidate();
    }
}
