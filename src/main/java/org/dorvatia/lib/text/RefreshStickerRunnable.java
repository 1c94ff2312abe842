/*
 * Posted on a double tap to reopen a text sticker for editing. It loads the sticker's StyledText
 * into the editor, clears the canvas selection, then fires the dismiss callback.
 */
package org.dorvatia.lib.text;

final class RefreshStickerRunnable implements Runnable {
    final VepShowTextStickerView2 owner;
    final TextSticker sticker;

    RefreshStickerRunnable(VepShowTextStickerView2 owner, TextSticker sticker) {
        this.owner = owner;
        this.sticker = sticker;
    }

    @Override
    public final void run() {
        owner.textView.showText(this.sticker.getTextItem());
        owner.canvasView.clearSelection();
        owner.textView.fireDismiss();
    }
}
