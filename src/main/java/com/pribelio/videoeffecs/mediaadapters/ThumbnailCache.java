/*
 * An LruCache for EffectListAdapter's preview frames that weighs each entry by its bitmap's byte
 * count, which makes the max size a budget in bytes.
 */
package com.pribelio.videoeffecs.mediaadapters;

import android.graphics.Bitmap;
import android.util.LruCache;

final class ThumbnailCache extends LruCache {
    final EffectListAdapter owner;

    ThumbnailCache(final EffectListAdapter owner, final int maxSize) {
        super(maxSize);
        this.owner = owner;
    }

    @Override
    protected final int sizeOf(final Object key, final Object value) {
        return ((Bitmap) value).getByteCount();
    }
}
