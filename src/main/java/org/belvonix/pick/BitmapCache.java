package org.belvonix.pick;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * LRU measured in kilobytes, not entry count.
 */
final class BitmapCache extends LruCache {
		final ThumbnailLoader loader;
		BitmapCache(ThumbnailLoader loader,int maxSize){
			super(maxSize);
			this.loader = loader;
		}
		@Override
		protected final int sizeOf(Object key, Object value) {
			// The cache size will be measured in kilobytes rather than
			// number of items.
			Bitmap bitmap = (Bitmap) value;
			// A 288x288 ARGB_8888 bitmap is 1152 * 288 / 1024 = 324 KB; bitmaps under 1 KB count
			// as 0.
			return (bitmap.getRowBytes() * bitmap.getHeight())
					/ 1024;
		}
	}
