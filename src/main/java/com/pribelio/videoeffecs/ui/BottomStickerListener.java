/*
 * Two-method callback held in VBottomStickerView's listener field and called by that view's two
 * click listeners.
 */
package com.pribelio.videoeffecs.ui;

public interface BottomStickerListener {
    public abstract void onClose();

    public abstract void onConfirm();
}
