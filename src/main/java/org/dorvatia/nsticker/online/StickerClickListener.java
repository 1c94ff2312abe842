/*
 * Handles a sticker chosen in the store list: with a network it passes the item to
 * VepOnlineStoreActivity.showSticker, otherwise it shows a warning toast.
 */
package org.dorvatia.nsticker.online;

import android.widget.Toast;

import org.dorvatia.musiclibrary.utils.OkHttpUtils;

final class StickerClickListener implements StickerSelectListener {
	final VepOnlineStoreActivity activity;

	StickerClickListener(VepOnlineStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(StickerItem item) {
		if (OkHttpUtils.isNetworkAvailable(this.activity)) {
			VepOnlineStoreActivity.showSticker(this.activity, item);
			return;
		}
		// One toast is created lazily and kept on the activity, so repeated taps show it again
		// instead of making new ones.
		if (this.activity.networkToast == null) {
			this.activity.networkToast = Toast.makeText(this.activity,
					"please connect to the network !", Toast.LENGTH_SHORT);
		}
		this.activity.networkToast.show();
	}
}
