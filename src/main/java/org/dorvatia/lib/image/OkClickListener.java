/*
 * Confirm button handler for the multi-photo selector. It passes the click to the selected-photos
 * bar's confirmSelection.
 */
package org.dorvatia.lib.image;

import android.view.View;

final class OkClickListener implements View.OnClickListener {
	final VepMultiPhotoSelectorActivity activity;

	OkClickListener(VepMultiPhotoSelectorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.selectedBar.confirmSelection();
	}
}
