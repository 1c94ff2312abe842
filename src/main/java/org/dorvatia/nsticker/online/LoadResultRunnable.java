/*
 * Runs on the thread StoreLoadCallback posted it to, hands a non-empty JSON response to the store
 * activity, then marks the data as loaded.
 */
package org.dorvatia.nsticker.online;

import android.util.Log;

final class LoadResultRunnable implements Runnable {
	final StoreLoadCallback owner;
	final String json;

	LoadResultRunnable(StoreLoadCallback owner, String json) {

		this.owner = owner;
		this.json = json;
	}

	@Override
	public final void run() {
		if ((this.json == null) || (this.json.length() <= 0))
			return;
		Log.d("xlb", "result json____2");
		this.owner.activity.onDataLoaded(this.json);
		StoreHelper.markDataLoaded(this.owner.activity);
	}
}
