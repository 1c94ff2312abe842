package org.dorvatia.lib.videoeditor.activity;

import android.view.View;

/**
 * Dismisses the dialog and reloads the video. playButton must already exist.
 */
final class HideAdRunnable implements Runnable {

	final VepVideoEditorActivity activity;

	HideAdRunnable(VepVideoEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.dismissProcessDialog();
		activity.playButton.setVisibility(View.INVISIBLE);
		if (activity.videoView != null) {
			activity.videoView.restartPlayback();
			// saveState becomes 1 only when a video view was reloaded.
			activity.saveState = 1;
		}
	}
}
