package org.dorvatia.nsticker.view;

import org.dorvatia.lib.res.AbstractResItem;

/**
 * Hears the sticker picked in a VepNStickerBarView.
 */
public interface StickerCallback {

    void onStickerSelected(AbstractResItem res);
}
