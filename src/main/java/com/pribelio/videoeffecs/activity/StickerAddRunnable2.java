package com.pribelio.videoeffecs.activity;

/**
 * Posted to the UI thread after a sticker is added; run does nothing.
 */
final class StickerAddRunnable2 implements Runnable {

    final StickerCallback parent;

    StickerAddRunnable2(StickerCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
    }
}
