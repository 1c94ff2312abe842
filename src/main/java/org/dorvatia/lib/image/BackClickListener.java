/*
 * Handles Back in the multi-photo selector. If the album list is visible, it closes the activity.
 * Otherwise it hides the photo grid, resets the title to the album label and shows the list again.
 */
package org.dorvatia.lib.image;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import org.dorvatia.lib.photoselector.R;

final class BackClickListener implements View.OnClickListener {
	final VepMultiPhotoSelectorActivity activity;

	BackClickListener(VepMultiPhotoSelectorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// The list's visibility is the only record of which screen is showing.
		// AlbumItemClickListener sets it to INVISIBLE when a grid opens.
		if (activity.listView.getVisibility() == View.VISIBLE)
			activity.finish();
		else if (!activity.albumFragment.isHidden()) {
			activity.titleView
					.setText(activity.getResources().getString(R.string.lib_album));
			FragmentManager fm = activity.getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			activity.albumFragment.releaseAdapter();
			activity.albumFragment.setContext(activity);
			ft.hide(activity.albumFragment);
			ft.commitAllowingStateLoss();
			activity.listView.setVisibility(View.VISIBLE);
		}
	}
}
