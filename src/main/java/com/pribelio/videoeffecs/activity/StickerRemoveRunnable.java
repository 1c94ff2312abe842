/*
 * Runnable that StickerListener posts to the UI thread after it handles a removed sticker; it
 * holds that listener.
 */
package com.pribelio.videoeffecs.activity;

final class StickerRemoveRunnable implements Runnable {

  final StickerListener outer;

  StickerRemoveRunnable(StickerListener outer) {
	this.outer = outer;
  }

  @Override
  public final void run() {
  }
}
