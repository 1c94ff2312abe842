package app.ads;

import android.graphics.Bitmap;

public interface ImageCache {
    /** Retrieve an image for the specified {@code key} or {@code null}. */
    Bitmap get(String key);

    /** Store a {@code bitmap} in the cache for the specified {@code key}. */
    void put(String key, Bitmap bitmap);

    /** Returns the current size of the cache. */
    int size();

    /** Returns the maximum size that the cache can hold. */
    int maxSize();

    /** A cache which does not store any values. */
    ImageCache EMPTY = new ImageCache() {
        // EMPTY always misses. put discards the bitmap, so get returns null for every key.
        @Override public Bitmap get(String key) {
            return null;
        }

        @Override public void put(String key, Bitmap bitmap) {
        }

        // size and maxSize are both 0.
        @Override public int size() {
            return 0;
        }

        @Override public int maxSize() {
            return 0;
        }
    };

}
