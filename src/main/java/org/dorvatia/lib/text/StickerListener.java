/*
 * VepInstaTextView2.finishEditing notifies this listener: added for new text, removed otherwise.
 */
package org.dorvatia.lib.text;

import org.dorvatia.nsticker.core.Sticker;

public interface StickerListener {
    void onStickerAdded(Sticker sticker);

    void onStickerRemoved(Sticker sticker);
}
