package org.dorvatia.lib.video.media;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

final class BitmapCache extends LruCache <String, Bitmap> {
  
  final ThumbnailManager manager;
  
  BitmapCache( ThumbnailManager manager, int size ) {
    super( size );
    this.manager = manager;
  }
  
  /**
   * @param key   cache key
   * @param value cached bitmap
   * @return `int` size in kbytes
   */
  @Override
  protected final int sizeOf( String key, Bitmap value ) {
    Bitmap bmp = value;
    // In KB to match the budget; for example, 480 row bytes × 90 rows gives 42 KB, and anything
    // under 1 KB counts as 0.
    return bmp.getRowBytes() * bmp.getHeight() / 1024;    // in kbytes
  }
  
}
