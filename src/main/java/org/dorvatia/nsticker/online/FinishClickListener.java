package org.dorvatia.nsticker.online;

import android.view.View;

/**
 * Closes the store activity when clicked.
 */
final class FinishClickListener implements View.OnClickListener {
	final VepOnlineStoreActivity activity;

	FinishClickListener(VepOnlineStoreActivity paramVepOnlineStoreActivity) {
		this.activity = paramVepOnlineStoreActivity;
	}

	@Override
	public final void onClick(View paramView) {
		this.activity.finish();
	}
}
