/*
 * Seek bar listener that passes each progress value to the stroke host as its stroke alpha and
 * invalidates the host so it redraws; touch start and stop are ignored.
 */
package org.dorvatia.lib.text;

import android.widget.SeekBar;

import org.dorvatia.lib.utils.DisplayUtils;

final class StrokeAlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
    final VepBasicStokeView2 view;


    StrokeAlphaSeekListener(VepBasicStokeView2 view) { this.view = view; }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean fromUser)
    {
        // The progress is used with no scaling, so the bar's range is the alpha range directly;
        // for example, progress 128 gives alpha 128.
        view.strokeHost.setStrokeAlpha(i);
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
