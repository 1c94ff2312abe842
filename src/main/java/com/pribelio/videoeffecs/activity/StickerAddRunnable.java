/*
 * Runnable that StickerListener posts to the UI thread after it handles an added sticker; it holds
 * that listener.
 */
package com.pribelio.videoeffecs.activity;

final class StickerAddRunnable implements Runnable {

  final StickerListener outer;

  StickerAddRunnable(StickerListener outer) {
	this.outer = outer;
  }

  @Override
  public final void run() {
  }
}
