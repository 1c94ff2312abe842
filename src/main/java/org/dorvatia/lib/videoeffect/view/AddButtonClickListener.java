/*
 * Handles clicks on the special-effect view's add image by posting AddButtonRunnable to the view's
 * handler, so the add callback runs on a later message-loop turn.
 */
package org.dorvatia.lib.videoeffect.view;

import android.view.View;

final class AddButtonClickListener implements View.OnClickListener {
    final SpecialEffectView view;

    AddButtonClickListener(SpecialEffectView view) {
        this.view = view;
    }

    public final void onClick(View clicked) {
        if(this.view.handler != null) {
            this.view.handler.post(new AddButtonRunnable(this));
        }

    }
}
