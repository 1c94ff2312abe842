/*
 * Told when an image request ends, with the bitmap on success.
 */
package com.mineto.image;

import android.graphics.Bitmap;

public interface ImageCallback {
    void onSuccess(Bitmap bitmap);
    void onFailure();
}
