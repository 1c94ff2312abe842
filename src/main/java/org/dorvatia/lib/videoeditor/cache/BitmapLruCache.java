/*
 * LRU memory cache of bitmaps keyed by string, with its capacity counted in the kilobyte units
 * sizeOf reports; for example, a 1920x1080 ARGB_8888 bitmap weighs 7680*1080/1024 = 8100.
 */
package org.dorvatia.lib.videoeditor.cache;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

final class BitmapLruCache extends LruCache<String, Bitmap> {
    final BitmapCache cache;

    BitmapLruCache(BitmapCache bitmapCache, int maxMemory) {
        super(maxMemory);
        this.cache = bitmapCache;
    }

    // Entries are measured in kilobytes.
    @Override
    protected final int sizeOf(String key, Bitmap bitmap) {
        return ((bitmap.getRowBytes() * bitmap.getHeight()) / 1024);
    }
}
