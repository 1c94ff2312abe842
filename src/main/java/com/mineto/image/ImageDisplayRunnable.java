/*
 * Puts a loaded bitmap into the request's ImageView if the soft reference still holds one; when no
 * view is left it calls onFailure on the request's callback instead, if one is set.
 */
package com.mineto.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

class ImageDisplayRunnable implements Runnable {
    final ImageRequest request;
    final Bitmap bitmap;

    ImageDisplayRunnable(ImageRequest request, Bitmap bitmap) {
        this.request = request;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (this.request.imageView != null && this.request.imageView.get() != null) {
            this.request.imageView.get().setImageBitmap(this.bitmap);
        } else if (this.request.callback != null) {
            this.request.callback.onFailure();
        }

    }
}
