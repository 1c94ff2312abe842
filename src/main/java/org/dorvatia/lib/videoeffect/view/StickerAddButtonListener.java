/*
 * Handles the add_btn image on StickerPanelView, forwarding to the listener's onAddClick when a
 * listener is set.
 */
package org.dorvatia.lib.videoeffect.view;

import android.view.View;

final class StickerAddButtonListener implements View.OnClickListener {
    final StickerPanelView view;

    StickerAddButtonListener(StickerPanelView view) {
        this.view = view;
    }

    public final void onClick(View clicked) {
        if(this.view.listener != null) {
            this.view.listener.onAddClick();
        }

    }
}
