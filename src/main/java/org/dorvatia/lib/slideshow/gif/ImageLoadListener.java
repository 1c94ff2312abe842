/*
 * Receives image load results on the loader's handler thread.
 */
package org.dorvatia.lib.slideshow.gif;

import android.graphics.Bitmap;

public interface ImageLoadListener {
    void onSuccess(Bitmap bitmap);

    void onFailure();
}
