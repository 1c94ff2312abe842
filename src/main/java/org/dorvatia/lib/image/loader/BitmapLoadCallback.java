package org.dorvatia.lib.image.loader;

import android.graphics.Bitmap;

import org.dorvatia.lib.res.VepImageMediaItem;

/**
 * Receives the cover of a bucket with the photo it was made from; the bitmap is null when it
 * could not be decoded.
 */
public interface BitmapLoadCallback {
	void onBitmapLoaded(Bitmap bitmap, VepImageMediaItem item);
}
