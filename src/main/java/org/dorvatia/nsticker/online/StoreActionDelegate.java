/*
 * Lets the store activity act as a StickerDownloadCallback: each of the three download events
 * (start, progress, and finished with its file path and resource) is forwarded unchanged to the
 * activity's method of the same name.
 */
package org.dorvatia.nsticker.online;

import org.dorvatia.lib.res.AbstractResItem;

final class StoreActionDelegate implements StickerDownloadCallback {
	final VepOnlineStoreActivity activity;

	StoreActionDelegate(VepOnlineStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDownloadStart() {
		activity.onDownloadStart();
	}

	@Override
	public final void onDownloadFinished(String filePath,
			AbstractResItem currentResource) {
		activity.onDownloadFinished(filePath, currentResource);
	}

	@Override
	public final void onDownloadProgress(int progress) {
		activity.onDownloadProgress(progress);
	}
}
