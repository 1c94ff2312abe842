/*
 * Loads a chosen sticker resource into a bitmap, from assets or from a file path for online items.
 * On success it adds the bitmap to the preview and records it in the element manager. It then
 * resets the saved state, seeks to 0 and rebinds the bottom sticker view to type 1 items. A failed
 * load hides the panels and shows a toast.
 */
package com.pribelio.videoeffecs.activity;

import android.graphics.BitmapFactory;
import android.widget.Toast;

import org.dorvatia.lib.bitmap2.ResourceBitmapLoader;
import org.dorvatia.lib.res.AbstractResItem;
import org.dorvatia.lib.res.ResourceType;
import org.dorvatia.lib.res.TypedResItem;
import org.dorvatia.lib.slideshow.module.sticker.StickerItem;
import org.dorvatia.nsticker.view.StickerCallback;

final class StickerLoadCallback implements StickerCallback
{
 StickerLoadCallback(VMagicActivity activity)
 {
  magicActivity = activity;
 }

 public final void onStickerSelected(AbstractResItem res)
 {
  android.graphics.Bitmap target = null;
  // The cast requires each item to be a TypedResItem. Any other source type leaves target null and
  // takes the failure branch.
  TypedResItem item = (TypedResItem)res;
  if (item.getSourceType() == ResourceType.ASSERT)
  {
   target = ResourceBitmapLoader.loadAssetBitmap(magicActivity, item.getPath());
  } else if (item.getSourceType() == ResourceType.ONLINE) {
   target = BitmapFactory.decodeFile(item.getPath());
  }
  if (target != null) {
   if (magicActivity.previewView != null) {
    // The add is rejected once the preview already holds 15 stickers.
    if (magicActivity.previewView.getStickerCount() >= 15)
    {
     Toast.makeText(magicActivity, "you can add at most 15 stickers", Toast.LENGTH_LONG).show();
     // Returning here also skips resetSaved, the seek and the rebinding of the sticker view.
     return;
    }
    int stickerId = magicActivity.previewView.addImageSticker(target);
    // Only positive ids are recorded, so a sticker with id 0 or less stays in the preview but not
    // in the manager.
    if ((magicActivity.elementManager != null) && (stickerId > 0))
    {
     StickerItem item2 = new StickerItem();
     item2.id = stickerId;

     item2.data = (TypedResItem)res;
     magicActivity.elementManager.add(item2);
    }
   }
   VMagicActivity.resetSaved(magicActivity);
   if (magicActivity.previewView != null) {
    magicActivity.previewView.seekTo(0);
   }
  } else {
   magicActivity.hideBottomPanels();
   Toast.makeText(magicActivity, "Resource Load fail !", Toast.LENGTH_LONG).show();
  }

  if (magicActivity.bottomStickerView != null) {
   // Runs on both success and failure, except when the 15-sticker limit returned early.
   magicActivity.bottomStickerView.bindSticker(magicActivity.elementManager, 1);
  }
 }

 final VMagicActivity magicActivity;
}
