/*
 * Click handler that the base adapter binds to a row's download button together with that row's
 * position. Each tap writes a debug log entry and reads the adapter's listener when one is set.
 */
package org.dorvatia.musiclibrary.resource;

import android.util.Log;
import android.view.View;

final class DownClickListener implements View.OnClickListener {
	final BaseMusicAdapter adapter;
	final int position;
	DownClickListener(BaseMusicAdapter listAdapter,int position) {
		adapter = listAdapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		Log.d("MusicSQLite","onClick: down button is called ");
		if (adapter.listener != null) {
			AdapterListener listener = adapter.listener;
		}
	}
}
