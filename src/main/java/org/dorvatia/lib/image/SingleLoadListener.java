/*
 * Legacy-loader callback created by DirToggleClickListener. It reaches the activity through that
 * listener and hands the loader to onImagesLoaded without stopping anything.
 */
package org.dorvatia.lib.image;

import org.dorvatia.lib.image.loader.ImageLoadCallback;
import org.dorvatia.lib.image.loader.ImageLoader;

final class SingleLoadListener implements ImageLoadCallback {
	final DirToggleClickListener toggleListener;

	SingleLoadListener(DirToggleClickListener listener) {
		toggleListener = listener;
	}

	@Override
	public final void onLoaded(ImageLoader loader) {
		VepSinglePhotoSelectorActivity.onImagesLoaded(toggleListener.activity, loader);
	}
}
