/*
 * Receives a loaded bitmap together with the string key it was requested under.
 */
package org.belvonix.pick;

import android.graphics.Bitmap;

public interface ImageLoadCallback {
	public void onImageLoaded(Bitmap bitmap, String uri);
}
