/*
 * Callbacks from StickerController that report sticker selection and deletion by id, and editing
 * resume and pause.
 */
package org.dorvatia.lib.videoeditor.activity;

public abstract interface StickerStateListener
{
  public abstract void onStickerSelected(int stickerId);
  
  public abstract void onStickerDeleted(int stickerId);
  
  public abstract void onEditResume();
  
  public abstract void onEditPause();
}
