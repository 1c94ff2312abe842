package org.dorvatia.lib.image.loader;

/**
 * Hears that the photos were scanned, grouped by bucket.
 */
public interface ImageLoadCallback {
	void onLoaded(ImageLoader loader);
}
