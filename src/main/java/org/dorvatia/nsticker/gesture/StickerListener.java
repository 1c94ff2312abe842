/*
 * Callbacks that StickerView and its gesture listener invoke for selection, presses, handle
 * touches, empty-area touches and double taps.
 */
package org.dorvatia.nsticker.gesture;

import org.dorvatia.nsticker.core.Sticker;

public interface StickerListener {
    void onStickerSelected(Sticker sticker);
    void onHandleTouched();
    void onStickerPressed(Sticker sticker);
    void onSecondaryHandleTouched();
    void onEmptyAreaTouched();
    void onStickerDoubleTapped();
}
