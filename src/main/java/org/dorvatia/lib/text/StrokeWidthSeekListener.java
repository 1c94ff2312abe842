/*
 * Seek bar listener that treats each progress value as dp, converts it to pixels with
 * DisplayUtils.dpToPx and sets the result as the stroke host's width, so one bar position gives a
 * wider stroke on denser screens.
 */
package org.dorvatia.lib.text;

import android.widget.SeekBar;

import org.dorvatia.lib.utils.DisplayUtils;

final class StrokeWidthSeekListener implements SeekBar.OnSeekBarChangeListener {
    final VepBasicStokeView2 view;


    StrokeWidthSeekListener(VepBasicStokeView2 view) { this.view = view; }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean fromUser)
    {
        // set the size
        view.strokeHost.setStrokeWidth(DisplayUtils.dpToPx(view.getContext(), i));
        // Invalidating after the setter makes the host redraw with the new width.
        view.strokeHost.invalidate();
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar)
    {
    }
}
