/*
 * Click listener that toggles shadow option c. If the host's outline color already equals
 * TextDefaults.c, it sets the block offset to TextDefaults.a and deselects shadowCButton;
 * otherwise it applies c and selects the button.
 */
package org.dorvatia.lib.text;

import android.view.View;

final class ShadowModeCToggleListener implements View.OnClickListener {
    final VepBasicShadowView2 view;


    ShadowModeCToggleListener(VepBasicShadowView2 view) { this.view = view; }

    @Override
    public final void onClick(View v)
    {
        // clearSelection runs in both branches before the check; after it, only shadowCButton's
        // selected state is set here.
        view.clearSelection();

        if (view.shadowHost.getOutlineColor()== TextDefaults.c){
            view.shadowHost.setBlockOffset(TextDefaults.a);
            view.shadowCButton.setSelected(false);
        }
        else{
            view.shadowHost.setBlockOffset(TextDefaults.c);
            view.shadowCButton.setSelected(true);
        }

    }
}
