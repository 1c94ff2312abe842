/*
 * Handles the effect_add button on SpecialEffectView by calling the listener's onAddClick at once,
 * unlike the add image, which goes through the handler first.
 */
package org.dorvatia.lib.videoeffect.view;

import android.view.View;

final class AddEffectClickListener implements View.OnClickListener {
    final SpecialEffectView view;

    AddEffectClickListener(SpecialEffectView view) {
        this.view = view;
    }

    public final void onClick(View clicked) {
        if(this.view.listener != null) {
            this.view.listener.onAddClick();
        }

    }
}
