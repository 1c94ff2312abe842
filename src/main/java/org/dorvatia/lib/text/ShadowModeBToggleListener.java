/*
 * Click listener that toggles shadow option b. If the host's outline color already equals
 * TextDefaults.b, it sets the block offset to TextDefaults.a and deselects shadowBButton;
 * otherwise it applies b and selects the button.
 */
package org.dorvatia.lib.text;

import android.view.View;

final class ShadowModeBToggleListener implements View.OnClickListener {
    final VepBasicShadowView2 view;

    ShadowModeBToggleListener(VepBasicShadowView2 view) { this.view = view; }

    @Override
    public final void onClick(View v)
    {
        // clearSelection runs in both branches before the check; after it, only shadowBButton's
        // selected state is set here.
        view.clearSelection();

        if (view.shadowHost.getOutlineColor()== TextDefaults.b){
            view.shadowBButton.setSelected(false);
            view.shadowHost.setBlockOffset(TextDefaults.a);
        }
        else{
            view.shadowHost.setBlockOffset(TextDefaults.b);
            view.shadowBButton.setSelected(true);
        }

    }
}
