/*
 * Image-scan callback that hands the loader straight to
 * VepSinglePhotoSelectorActivity.onImagesLoaded for its activity, with no stop step.
 */
package org.dorvatia.lib.image;

import org.dorvatia.lib.image.loader.ImageLoadCallback;
import org.dorvatia.lib.image.loader.ImageLoader;

final class SingleLoadCallback implements ImageLoadCallback {
	final VepSinglePhotoSelectorActivity activity;

	SingleLoadCallback(VepSinglePhotoSelectorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoaded(ImageLoader loader) {
		VepSinglePhotoSelectorActivity.onImagesLoaded(activity, loader);
	}
}
