/*
 * Click handler that closes the store activity it was created with by calling finish.
 */
package org.dorvatia.nsticker.online;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	final VepOnlineStoreActivity activity;

	FinishClickListener(VepOnlineStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.finish();
	}
}
