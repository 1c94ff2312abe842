/*
 * Click listener that sets the host's shadow alignment to FontDefaults.b and leaves styleBButton
 * as the only selected one of the three style buttons.
 */
package org.dorvatia.lib.text;

import android.view.View;

final class ShadowStyleBListener implements View.OnClickListener {
    final VepBasicShadowView2 view;


    ShadowStyleBListener(VepBasicShadowView2 view) { this.view = view; }

    @Override
    public final void onClick(View v)
    {
        view.shadowHost.setShadowAlignment(FontDefaults.b);
        view.styleAButton.setSelected(false);
        view.styleCButton.setSelected(false);
        view.styleBButton.setSelected(true);
    }
}
