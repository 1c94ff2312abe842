/*
 * Receives a loaded bitmap for a VepImageViewOnline, ends the view's loading state, stores the
 * bitmap in the view's field and then displays the stored bitmap.
 */
package org.dorvatia.lib.view;

import org.dorvatia.lib.bitmap.BitmapCallback;
import android.graphics.Bitmap;

final class OnlineImageBitmapCallback
implements BitmapCallback {

    @Override
    public final void onBitmapReady(Bitmap bitmap) {
        this.imageView.stopLoading();
        this.imageView.bitmap = bitmap;
        this.imageView.setImageBitmap(this.imageView.bitmap);
    }
    
    OnlineImageBitmapCallback(VepImageViewOnline imageView) {
        this.imageView = imageView;
        this.listener = null;
    }
    
    final VepImageViewOnline imageView;
    final BitmapListener listener;
}
