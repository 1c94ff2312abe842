/*
 * Inverts a seek bar's progress into the text view's alpha, so more progress gives more
 * transparent text, then redraws the view.
 */
package org.dorvatia.lib.edit;

import android.widget.SeekBar;

final class AlphaSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final VepEditTextView2 editView;

    AlphaSeekBarListener(final VepEditTextView2 vepEditTextView2) {
        this.editView = vepEditTextView2;
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        // Progress 0 gives alpha 255; progress 55 gives 200.
        this.editView.textView.setTextAlpha(255 - progress);
        this.editView.textView.invalidate();
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {}
}
