/*
 * Receives a loaded bitmap, possibly null, and its input resource, if any.
 */
package org.dorvatia.lib.videoeditor.cache;

import android.graphics.Bitmap;

import org.dorvatia.lib.videoeditor.res.VeInputRes;

public interface BitmapCallback
{
    void onBitmapLoaded(Bitmap bitmap, VeInputRes mediaItem);
}
