/*
 * Holds the single StickerStore, created when this class is first initialized.
 */
package org.dorvatia.lib.slideshow.module.sticker;

final class StickerStoreHolder {
  static final StickerStore instance = new StickerStore();
}
