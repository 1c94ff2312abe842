/*
 * Click listener that toggles shadow option f. If the host's outline color already equals
 * TextDefaults.f, it sets the block offset to TextDefaults.a and deselects shadowFButton;
 * otherwise it applies f and selects the button.
 */
package org.dorvatia.lib.text;

import android.view.View;

final class ShadowModeFToggleListener implements View.OnClickListener {
    final VepBasicShadowView2 view;


    ShadowModeFToggleListener(VepBasicShadowView2 view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // clearSelection runs in both branches before the check; after it, only shadowFButton's
        // selected state is set here.
        view.clearSelection();

        if (view.shadowHost.getOutlineColor() == TextDefaults.f) {
            view.shadowHost.setBlockOffset(TextDefaults.a);
            view.shadowFButton.setSelected(false);
        } else {
            view.shadowHost.setBlockOffset(TextDefaults.f);
            view.shadowFButton.setSelected(true);
        }

    }
}
