/*
 * Applies a picked palette color as the text view's block color, stores its palette index as the
 * text block's selection start and redraws the view. Nothing is applied while the shadow view is
 * not yet initialized; such a call only sets the flag. Colors not in ColorPalette are ignored.
 */
package org.dorvatia.lib.text;

final class ShadowColorSelectListener
    implements org.dorvatia.lib.bg.view.OnColorSelectedListener
{
    final VepBasicShadowView2 shadowView;

    ShadowColorSelectListener(VepBasicShadowView2 basicShadowView)
    {
    	shadowView = basicShadowView;
    }

    @Override
    public final void onColorSelected(int i)
    {
        int j;
        j = 0;
        for (;
        		shadowView.textView.getTextBlock() != null && shadowView.initialized && j < org.dorvatia.lib.bg.utils.ColorPalette.COLOR_COUNT; j++)
        	if (i == org.dorvatia.lib.bg.utils.ColorPalette.getColor(j))
            {
            	shadowView.textView.setBlockColor(i);
            	shadowView.textView.getTextBlock().setSelectionStart(j);
            	shadowView.textView.invalidate();
            	break;
            }
        if (!shadowView.initialized)
        	shadowView.initialized = true;
    }
}
