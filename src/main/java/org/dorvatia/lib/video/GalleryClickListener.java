package org.dorvatia.lib.video;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Opens the system gallery to pick a video; the result comes back with request code 1.
 */
final class GalleryClickListener implements View.OnClickListener {
	final VepSingleVideoSelectorActivity activity;

	GalleryClickListener(VepSingleVideoSelectorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		try {
			activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI), 1);
		} catch (Exception ex) {
			// No gallery app: reported like a failed camera start.
			activity.showError(ex.toString());
		}
	}
}
