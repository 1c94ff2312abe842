/*
 * Forwards the sticker adapter's range changes to StickerControlView's callback with the same four
 * arguments, and drops them when no callback is set.
 */
package org.dorvatia.lib.videoeffect.view;

import org.dorvatia.lib.slideshow.module.sticker.StickerSeekListener;

final class StickerChangeListener implements StickerSeekListener {
    final StickerControlView view;

    StickerChangeListener(StickerControlView view) {
        this.view = view;
    }

    public final void onRangeChanged(int position, float duration, float timelinePosition, boolean moving) {
        if(this.view.listener != null) {
            this.view.listener.onEffectChanged(position, duration, timelinePosition, moving);
        }

    }
}
