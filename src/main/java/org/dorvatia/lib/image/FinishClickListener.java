/*
 * Closes the single-photo selector by finishing the activity it was given.
 */
package org.dorvatia.lib.image;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	final VepSinglePhotoSelectorActivity activity;

	FinishClickListener(VepSinglePhotoSelectorActivity activity) {
		this.activity = activity; 
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
