/*
 * Keeps the sticker store and the preview in step with sticker edits. Adding wraps the sticker in
 * a StickerItem of type 2, stores it, makes it current in the preview and opens bottom panel 2.
 * Removing flags the stored item for refresh and resets the preview's stickers. Both mark the edit
 * unsaved and post a runnable to the UI thread.
 */
package com.pribelio.videoeffecs.activity;

import android.graphics.Bitmap;

import org.dorvatia.lib.slideshow.module.sticker.StickerItem;
import org.dorvatia.lib.slideshow.module.sticker.StickerStore;
import org.dorvatia.nsticker.core.Sticker;

final class StickerListener implements org.dorvatia.lib.text.StickerListener {

  final VMainActivity activity;

  StickerListener(VMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onStickerAdded(Sticker sticker) {
    VMainActivity.resetSaved(activity);
    if (activity.effectDataSource == null) {
      // The store is the shared StickerStore instance, fetched on first use.
      activity.effectDataSource = StickerStore.getInstance();
    }
    if (sticker != null) {
      StickerItem item = new StickerItem();
      item.id = sticker.id;
      item.type = 2;
      item.data = null;
      item.content = sticker;
      activity.effectDataSource.add(item);
      if (activity.previewView != null) {
        activity.previewView.setCurrentSticker(sticker);
        Bitmap bitmap = sticker.getBitmap();
        if (bitmap != null) {
          activity.previewView.addBitmapSticker(bitmap);
        }
        // After the sticker is added, the preview goes back to the start.
        activity.previewView.seekTo(0);
      }
      // The panel opens only for a non-null sticker, and the UI runnable is posted in every case.
      activity.showBottomPanel(2);
    }
	activity.runOnUiThread(new StickerAddRunnable(this));
  }

  @Override
  public final void onStickerRemoved(Sticker sticker) {
    VMainActivity.resetSaved(activity);
    if (activity.effectDataSource != null && sticker != null) {
      StickerItem existing = activity.effectDataSource.findById(sticker.id);
      if (existing != null) {
        existing.needsRefresh = true;
      }
      if (activity.previewView != null) {
        // The preview's stickers are cleared, and then only this sticker's bitmap, if it has one,
        // is added back.
        activity.previewView.clearStickers();
        Bitmap bitmap = sticker.getBitmap();
        if (bitmap != null) {
          activity.previewView.addBitmapSticker(bitmap);
        }
        activity.previewView.setCurrentSticker(sticker);
      }
    }
	activity.runOnUiThread(new StickerRemoveRunnable(this));
  }
}
