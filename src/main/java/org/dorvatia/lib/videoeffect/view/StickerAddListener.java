/*
 * Handles the effect_add button on StickerPanelView; like the add image, it calls the listener's
 * onAddClick.
 */
package org.dorvatia.lib.videoeffect.view;

import android.view.View;

final class StickerAddListener implements View.OnClickListener {
    final StickerPanelView view;

    StickerAddListener(StickerPanelView view) {
        this.view = view;
    }

    public final void onClick(View clicked) {
        if(this.view.listener != null) {
            this.view.listener.onAddClick();
        }

    }
}
