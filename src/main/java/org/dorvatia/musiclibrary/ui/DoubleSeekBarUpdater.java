/*
 * Runnable that passes the stored position and the bar's current progress to updateRange with the
 * flag false, without touching flags or redrawing.
 */
package org.dorvatia.musiclibrary.ui;

final class DoubleSeekBarUpdater implements Runnable {
    final VepMLDoubleSeekBar seekBar;
    final int position;

    DoubleSeekBarUpdater(VepMLDoubleSeekBar seekBar, int position) {
        this.seekBar = seekBar;
        this.position = position;
    }

    @Override
    public final void run() {
        this.seekBar.updateRange(this.position, this.seekBar.getProgress(), false);
    }
}
