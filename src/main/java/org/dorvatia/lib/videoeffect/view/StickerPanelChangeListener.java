/*
 * Forwards the sticker adapter's range changes to StickerPanelView's listener unchanged, and does
 * nothing when no listener is set.
 */
package org.dorvatia.lib.videoeffect.view;

import org.dorvatia.lib.slideshow.module.sticker.StickerSeekListener;

final class StickerPanelChangeListener implements StickerSeekListener {
    final StickerPanelView view;

    StickerPanelChangeListener(StickerPanelView view) {
        this.view = view;
    }

    public final void onRangeChanged(int position, float duration, float timelinePosition, boolean moving) {
        if(this.view.listener != null) {
            this.view.listener.onEffectChanged(position, duration, timelinePosition, moving);
        }

    }
}
