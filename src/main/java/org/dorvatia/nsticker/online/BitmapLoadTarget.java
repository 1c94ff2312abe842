/*
 * Receives a bitmap that Glide has loaded, shows it in the panel's main image and writes it to the
 * sticker's file path, doing both while holding the main image view's monitor.
 */
package org.dorvatia.nsticker.online;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

final class BitmapLoadTarget extends SimpleTarget<Bitmap> {
   final OnlineStickerPanel panel;

   BitmapLoadTarget(OnlineStickerPanel panel) {
      super();
      this.panel = panel;
   }

   @Override
   public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
      Bitmap bitmap = resource;

      synchronized(this.panel.mainImage) {
         this.panel.mainImage.setImageBitmap(bitmap);
         StickerLoader.saveBitmap(bitmap, this.panel.sticker.getFilePath());
      }

   }
}
