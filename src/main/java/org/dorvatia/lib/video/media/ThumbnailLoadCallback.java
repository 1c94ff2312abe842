package org.dorvatia.lib.video.media;

import android.graphics.Bitmap;

/**
 * Not called if decoding throws; otherwise the bitmap may still be null.
 */
public interface ThumbnailLoadCallback {
  
  /**
   * Called with the loaded bitmap.
   *
   * @param bitmap Bitmap to load.
   * @param itemId item id
   */
  public abstract void onThumbnailLoaded( Bitmap bitmap, String itemId );
}
