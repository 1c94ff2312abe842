/*
 * Receives the sticker item a user selects in the store list.
 */
package org.dorvatia.nsticker.online;

public interface StickerSelectListener {
   void onItemSelected(StickerItem item);
}
