/*
 * Handles StickerControlView's add button by calling the StickerCallback's onAddClick, and does
 * nothing when no callback is set.
 */
package org.dorvatia.lib.videoeffect.view;

import android.view.View;

final class StickerAddClickListener implements View.OnClickListener {
    final StickerControlView view;

    StickerAddClickListener(StickerControlView view) {
        this.view = view;
    }

    public final void onClick(View clicked) {
        if(this.view.listener != null) {
            this.view.listener.onAddClick();
        }

    }
}
