/*
 * Handles confirm and close from the bottom sticker panel of the magic screen. Both hide the
 * bottom panels. Confirm also clears bottomStickerView and then, by currentType, opens the sticker
 * bar (1), adds a text (2) or opens the GIF library (3).
 */
package com.pribelio.videoeffecs.activity;

import org.dorvatia.lib.text.VepInstaTextView2;

import com.pribelio.videoeffecs.ui.BottomStickerListener;

final class MagicPanelListener implements BottomStickerListener
{
    MagicPanelListener(VMagicActivity activity)
    {
        magicActivity = activity;
    }
    public final void onConfirm() {
        magicActivity.hideBottomPanels();
        magicActivity.bottomStickerView = null;
        if (magicActivity.currentType == 1) {
            magicActivity.showStickerBar();
        } else if (magicActivity.currentType == 2) {
            // A text is added only when a text view exists and at least one font is loaded;
            // otherwise confirm just closes the panel.
            if (magicActivity.textView != null && VepInstaTextView2.getFonts() != null && VepInstaTextView2.getFonts().size() > 0) {
                magicActivity.textView.addText();
            }
        } else if (magicActivity.currentType == 3) {
            magicActivity.openGifLibrary();
        }

    }

    @Override
    public final void onClose() {
        magicActivity.hideBottomPanels();
    }

    final VMagicActivity magicActivity;
}
