package com.pribelio.videoeffecs.activity;

/**
 * Posted to the UI thread after a sticker is added; run does nothing.
 */
final class MagicStickerAddRunnable implements Runnable {

    final StickerCallback parent;

    MagicStickerAddRunnable(StickerCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
    }
}
