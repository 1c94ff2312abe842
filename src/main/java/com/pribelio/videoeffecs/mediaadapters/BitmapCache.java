/*
 * An LruCache for MediaListAdapter that weighs each entry by its bitmap's byte count, so the max
 * size given to the constructor is a budget in bytes.
 */
package com.pribelio.videoeffecs.mediaadapters;

import android.graphics.Bitmap;
import android.util.LruCache;

final class BitmapCache extends LruCache {
    final MediaListAdapter owner;

    BitmapCache(final MediaListAdapter owner, final int maxSize) {
        super(maxSize);
        this.owner = owner;
    }

    @Override
    protected final int sizeOf(final Object key, final Object value) {
        return ((Bitmap) value).getByteCount();
    }
}
