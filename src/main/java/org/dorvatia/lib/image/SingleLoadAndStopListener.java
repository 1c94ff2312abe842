/*
 * Image-scan callback for the single selector on API levels above 10. It passes the loader to
 * VepSinglePhotoSelectorActivity.onImagesLoaded, then stops ImageLoaderHelper.
 */
package org.dorvatia.lib.image;

import org.dorvatia.lib.image.loader.ImageLoadCallback;
import org.dorvatia.lib.image.loader.ImageLoader;
import org.dorvatia.lib.image.loader.ImageLoaderHelper;

final class SingleLoadAndStopListener implements ImageLoadCallback {
	final DirToggleClickListener toggleListener;

	SingleLoadAndStopListener(DirToggleClickListener listener) {
		toggleListener = listener;
	}

	@Override
	public final void onLoaded(ImageLoader loader) {
		VepSinglePhotoSelectorActivity.onImagesLoaded(toggleListener.activity, loader);
		ImageLoaderHelper.stop();
	}
}
