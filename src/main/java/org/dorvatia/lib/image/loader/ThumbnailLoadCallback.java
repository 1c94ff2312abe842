package org.dorvatia.lib.image.loader;

import android.graphics.Bitmap;

/**
 * Receives the thumbnail of the photo at path; the bitmap is null when it could not be decoded.
 */
public interface ThumbnailLoadCallback {
	void onThumbnailLoaded(Bitmap bitmap, String path);
}
