/*
 * Single-method callback that is handed a Bitmap once it is ready.
 */
package org.dorvatia.lib.bitmap;

import android.graphics.Bitmap;

public interface BitmapCallback {
			public abstract void onBitmapReady(Bitmap bitmap);
			
			
}
