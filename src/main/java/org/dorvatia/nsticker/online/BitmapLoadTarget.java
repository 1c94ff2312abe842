package org.dorvatia.nsticker.online;

import android.graphics.Bitmap;

final class BitmapLoadTarget extends com.b.a.g.a.f_2 {
   final OnlineStickerPanel panel;

   BitmapLoadTarget(OnlineStickerPanel panel) {
      super();
      this.panel = panel;
   }

   /**
    * The resource is cast to Bitmap, so any other type throws here.
    */
   public final void a(Object resource) {
      Bitmap bitmap = (Bitmap)resource;

      // Holding the image view's lock keeps display and file save together against other code
      // locking the same view.
      synchronized(this.panel.imageView) {
         this.panel.imageView.setImageBitmap(bitmap);
         BitmapLoadCallback.saveBitmap(bitmap, this.panel.sticker.getFilePath());
      }

   }
}
