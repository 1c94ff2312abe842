package com.pribelio.videoeffecs.activity;

/**
 * Posted to the UI thread after a sticker is removed; run does nothing.
 */
final class StickerRemoveRunnable2 implements Runnable {

    final StickerCallback parent;

    StickerRemoveRunnable2(StickerCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
    }
}
