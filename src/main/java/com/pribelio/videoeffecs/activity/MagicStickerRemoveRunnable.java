package com.pribelio.videoeffecs.activity;

/**
 * Posted to the UI thread after a sticker is removed; run does nothing.
 */
final class MagicStickerRemoveRunnable implements Runnable {

    final StickerCallback parent;

    MagicStickerRemoveRunnable(StickerCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
    }
}
