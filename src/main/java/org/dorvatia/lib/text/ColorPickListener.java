/*
 * Applies a color picked from a palette to a text view when the value matches an entry of
 * ColorPalette: it sets the text color, stores the matching palette index as the text block's
 * selection end, and clears the color view adapter's selection. The first call after construction
 * only marks the listener initialized and applies nothing.
 */
package org.dorvatia.lib.text;

import org.dorvatia.lib.edit.VepTextFixedView2;

final class ColorPickListener implements org.dorvatia.lib.bg.view.OnColorSelectedListener
{
    final VepBasicColorView2 colorView;
    private boolean isInitialized;
    final VepTextFixedView2 textView;

    ColorPickListener(VepBasicColorView2 borderColorView, VepTextFixedView2 fixedTextView)
    {
    	colorView = borderColorView;
    	textView = fixedTextView; 
        isInitialized = false;
    }

    @Override
    public final void onColorSelected(int i)
    {
        // Palette indexes are scanned from 0; a color not in the palette, a null text view or a
        // null text block ends the call with no change.
        int j = 0;
        do
        {
            if (!isInitialized || j >= org.dorvatia.lib.bg.utils.ColorPalette.COLOR_COUNT)
            {
                if (!isInitialized)
                    isInitialized = true;
                return;
            }
            if (i == org.dorvatia.lib.bg.utils.ColorPalette.getColor(j) && textView != null && textView.getTextBlock() != null)
            {
                textView.setTextColor(i);
                textView.getTextBlock().setSelectionEnd(j);
                if (colorView.adapter != null)
                    colorView.adapter.clearSelection();
                return;
            }
            j++;
        } while (true);
    }
}
