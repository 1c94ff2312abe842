/*
 * Back button of the multi selector. With the album list showing it finishes the activity; with a
 * grid showing it restores the album title, clears and hides the grid and shows the list again.
 */
package org.dorvatia.lib.video;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import org.dorvatia.lib.videoselector.R;

final class BackClickListener implements View.OnClickListener {

	final VepMultiVideoSelectorActivity activity;

	BackClickListener(VepMultiVideoSelectorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// List visibility is the state flag; ItemClickListener makes the list INVISIBLE when it
		// opens a grid.
		if (activity.listView.getVisibility() == View.VISIBLE) {
			activity.finish();
		} else {
			if (!activity.albumFragment.isHidden()) {
				activity.titleText.setText(activity.getResources().getString(
						R.string.video_lib_album));
				FragmentTransaction ft = activity
						.getSupportFragmentManager().beginTransaction();
				activity.albumFragment.clearImages();
				activity.albumFragment.setContext(activity);
				ft.hide(activity.albumFragment);
				ft.commit();
				activity.listView.setVisibility(View.VISIBLE);
			}
		}
	}

}
