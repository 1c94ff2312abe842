/*
 * On click, sets the text view's shadow alignment to LEFT and leaves the left button as the only
 * selected one of the three alignment buttons.
 */
package org.dorvatia.lib.text;

import android.view.View;

final class ShadowModeClickListener
    implements android.view.View.OnClickListener
{
    final VepBasicShadowView2 shadowView;

    ShadowModeClickListener(VepBasicShadowView2 basicShadowView)
    {
    	shadowView = basicShadowView;
    }

    @Override
    public final void onClick(View view)
    {
    	shadowView.textView.setShadowAlignment(FontDefaults.LEFT);
        shadowView.leftButton.setSelected(true);
        shadowView.centerButton.setSelected(false);
        shadowView.rightButton.setSelected(false);
    }
}
