package org.dorvatia.lib.video;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
	final VepMultiVideoSelectorActivity activity;

	ConfirmClickListener(VepMultiVideoSelectorActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// The choose container hands the chosen list on to the activity.
		activity.chooseContainer.notifySelectionChanged();
	}

}
