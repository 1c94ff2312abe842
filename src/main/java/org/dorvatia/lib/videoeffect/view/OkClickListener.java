/*
 * Handles the effect_ok button on SpecialEffectView, forwarding to the listener's onOkClick when a
 * listener is set.
 */
package org.dorvatia.lib.videoeffect.view;

import android.view.View;

final class OkClickListener implements View.OnClickListener {
    final SpecialEffectView view;

    OkClickListener(SpecialEffectView view) {
        this.view = view;
    }

    public final void onClick(View clicked) {
        if(this.view.listener != null) {
            this.view.listener.onOkClick();
        }

    }
}
