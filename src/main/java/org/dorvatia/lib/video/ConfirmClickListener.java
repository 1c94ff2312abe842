package org.dorvatia.lib.video;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
	final VepMultiVideoSelectorActivity activity;

	ConfirmClickListener(VepMultiVideoSelectorActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// OK only forwards to the choose container. The label is updated when the container
		// reports a change.
		activity.chooseContainer.notifySelectionChanged();
	}

}
