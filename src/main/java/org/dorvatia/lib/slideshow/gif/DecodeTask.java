/*
 * Worker-thread job that decodes an already cached image file and posts the result back through
 * the loader's handler.
 */
package org.dorvatia.lib.slideshow.gif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

final class DecodeTask implements Runnable {
    final ImageLoader loader;
    final String path;
    final ImageLoadListener listener;

    DecodeTask(ImageLoader loader, String path, ImageLoadListener listener) {
        this.loader = loader;
        this.path = path;
        this.listener = listener;
    }

    public final void run() {
        BitmapFactory.Options option = new BitmapFactory.Options();
        // Decodes at half width and height, e.g. 800x600 becomes 400x300, a quarter of the pixels.
        option.inSampleSize = 2;
        option.inPurgeable = true;
        option.inInputShareable = true;
        Bitmap bitmap = BitmapFactory.decodeFile(this.path, option);
        this.loader.handler.post(new DecodeResultDelivery(this, bitmap));
    }
}
