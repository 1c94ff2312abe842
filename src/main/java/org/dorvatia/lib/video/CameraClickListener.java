/*
 * Starts video capture through the single selector's launchCamera when its view is clicked.
 */
package org.dorvatia.lib.video;

import android.view.View;

final class CameraClickListener implements View.OnClickListener {
	final VepSingleVideoSelectorActivity activity;
	CameraClickListener(VepSingleVideoSelectorActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(final View v) {
		activity.launchCamera();
	}
}
