/*
 * Applies the result of an ImageLoader request to a MaterialItemImageView. A loaded bitmap
 * replaces whatever is shown. A failure shows the placeholder, unless its id is -1, which means no
 * placeholder.
 */
package org.dorvatia.lib.slideshow.gif.view;

import android.graphics.Bitmap;

import org.dorvatia.lib.slideshow.gif.ImageLoadListener;

final class ImageViewCallback implements ImageLoadListener {
    final MaterialItemImageView imageView;
    final int placeholderResId;

    ImageViewCallback(MaterialItemImageView imageView, int placeholderResId) {
        super();
        this.imageView = imageView;
        this.placeholderResId = placeholderResId;
    }

    @Override
    public final void onSuccess(Bitmap s) {
        imageView.setImageDrawable(null);
        imageView.setImageBitmap(s);
    }

    @Override
    public final void onFailure() {
        if (placeholderResId != -1) {
            imageView.setImageResource(placeholderResId);
        }
    }
}
