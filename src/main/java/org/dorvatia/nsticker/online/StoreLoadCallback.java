/*
 * Receives the store's JSON and posts it to the calling thread as a LoadResultRunnable; onError
 * does nothing.
 */
package org.dorvatia.nsticker.online;

import android.os.Handler;

final class StoreLoadCallback implements
		org.dorvatia.lib.utils.LoadCallback {
	final VepOnlineStoreActivity activity;

	StoreLoadCallback(VepOnlineStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(String json) {
		// new Handler() binds to the current thread's Looper, so onSuccess must run on a Looper
		// thread or it throws.
		Handler mHandler = new Handler();
		mHandler.post(new LoadResultRunnable(this, json));
	}

	@Override
	public final void onError() {
	}
}
