/*
 * Click listener that sets the host's shadow alignment to FontDefaults.c and leaves styleCButton
 * as the only selected one of the three style buttons.
 */
package org.dorvatia.lib.text;

import android.view.View;

final class ShadowStyleCListener implements View.OnClickListener {
    final VepBasicShadowView2 view;


    ShadowStyleCListener(VepBasicShadowView2 view) { this.view = view; }

    @Override
    public final void onClick(View v)
    {
        view.shadowHost.setShadowAlignment(FontDefaults.c);
        view.styleAButton.setSelected(false);
        view.styleCButton.setSelected(true);
        view.styleBButton.setSelected(false);
    }
}
