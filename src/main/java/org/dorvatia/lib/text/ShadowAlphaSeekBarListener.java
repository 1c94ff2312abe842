/*
 * Turns seek bar progress into the text view's shadow alpha and redraws the view. The scale is
 * inverted, so more progress gives a more transparent shadow: progress 0 gives alpha 255 and
 * progress 55 gives 200.
 */
package org.dorvatia.lib.text;

import android.widget.SeekBar;

final class ShadowAlphaSeekBarListener
    implements android.widget.SeekBar.OnSeekBarChangeListener
{
    final VepBasicShadowView2 shadowView;

    ShadowAlphaSeekBarListener(VepBasicShadowView2 basicShadowView)
    {
    	shadowView = basicShadowView;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean flag)
    {
    	shadowView.textView.setShadowAlpha(0xff - i);
    	shadowView.textView.invalidate();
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
