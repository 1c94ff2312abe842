/*
 * Flips the block flag according to the text view's isEditable. An editable view gets the flag
 * cleared, the toggle unselected and the alpha seek bar made unfocusable. Otherwise the flag is
 * set and both controls are turned on. The view is then redrawn.
 */
package org.dorvatia.lib.text;

import android.view.View;

final class ShadowToggleClickListener
    implements android.view.View.OnClickListener
{
    final VepBasicShadowView2 shadowView;

    ShadowToggleClickListener(VepBasicShadowView2 basicShadowView)
    {
    	shadowView = basicShadowView;
    }

    @Override
    public final void onClick(View view)
    {
        if (shadowView.textView.isEditable())
        {
        	shadowView.textView.setBlockFlag(false);
            shadowView.shadowToggleButton.setSelected(false);
            shadowView.alphaSeekBar.setFocusable(false);
        } else
        {
        	shadowView.textView.setBlockFlag(true);
            shadowView.shadowToggleButton.setSelected(true);
            shadowView.alphaSeekBar.setFocusable(true);
        }
        if (shadowView.textView != null)
        	shadowView.textView.invalidate();
    }
}
