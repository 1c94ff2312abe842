/*
 * Single-method callback through which a filtered bitmap is delivered.
 */
package org.dorvatia.lib.filter.callback;

import android.graphics.Bitmap;

public interface BitmapCallback {

    void onResult(Bitmap result);

}
