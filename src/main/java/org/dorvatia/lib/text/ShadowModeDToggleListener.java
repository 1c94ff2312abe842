/*
 * Click listener that toggles shadow option d. If the host's outline color already equals
 * TextDefaults.d, it sets the block offset to TextDefaults.a and deselects shadowDButton;
 * otherwise it applies d and selects the button.
 */
package org.dorvatia.lib.text;

import android.view.View;

final class ShadowModeDToggleListener implements View.OnClickListener {
    final VepBasicShadowView2 view;


    ShadowModeDToggleListener(VepBasicShadowView2 view) { this.view = view; }

    @Override
    public final void onClick(View v)
    {
        // clearSelection runs in both branches before the check; after it, only shadowDButton's
        // selected state is set here.
        view.clearSelection();

        if (view.shadowHost.getOutlineColor()== TextDefaults.d){
            view.shadowHost.setBlockOffset(TextDefaults.a);
            view.shadowDButton.setSelected(false);
        }
        else{
            view.shadowHost.setBlockOffset(TextDefaults.d);
            view.shadowDButton.setSelected(true);
        }

    }
}
