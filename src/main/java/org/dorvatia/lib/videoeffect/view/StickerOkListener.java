/*
 * Handles the effect_ok button on StickerPanelView, calling the listener's onOkClick when a
 * listener is set.
 */
package org.dorvatia.lib.videoeffect.view;

import android.view.View;

final class StickerOkListener implements View.OnClickListener {
    final StickerPanelView view;

    StickerOkListener(StickerPanelView view) {
        this.view = view;
    }

    public final void onClick(View clicked) {
        if(this.view.listener != null) {
            this.view.listener.onOkClick();
        }

    }
}
