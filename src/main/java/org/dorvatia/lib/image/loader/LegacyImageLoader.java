package org.dorvatia.lib.image.loader;

import android.content.Context;

/**
 * Scans the photos on the calling thread and hands the result to the callback at once.
 */
public final class LegacyImageLoader {

	private final Context context;
	private final ImageLoaderOptions options;
	private ImageLoadCallback callback;

	public LegacyImageLoader(Context context, ImageLoaderOptions options) {
		this.context = context;
		this.options = options;
	}

	public void setCallback(ImageLoadCallback callback) {
		this.callback = callback;
	}

	public void start() {
		ImageLoader loader = options.scan(context);
		if (callback != null) {
			callback.onLoaded(loader);
		}
	}
}
