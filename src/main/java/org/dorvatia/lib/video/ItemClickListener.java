/*
 * Opens an album from the multi selector's list. The adapter item at the clicked position is that
 * album's list of videos, which is shown in the activity's one VideoGridFragment under the album's
 * title while the list is hidden.
 */
package org.dorvatia.lib.video;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import org.dorvatia.lib.res.VepVideoMediaItem;
import org.dorvatia.lib.video.view.VideoGridFragment;
import org.dorvatia.lib.videoselector.R;

final class ItemClickListener implements AdapterView.OnItemClickListener {

	final VepMultiVideoSelectorActivity activity;

	ItemClickListener(VepMultiVideoSelectorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int pos,
			long id) {
		@SuppressWarnings("unchecked")
		List<VepVideoMediaItem> content = (List<VepVideoMediaItem>) activity.adapter
				.getItem(pos);

		// The grid is created and added to the container on the first click only. Later clicks
		// clear its images, load the new album and show it again, since BackClickListener only
		// hides it.
		if (activity.albumFragment == null) {
			activity.albumFragment = new VideoGridFragment();
			activity.albumFragment.setContext(activity);
			activity.albumFragment.setListener(activity);
			activity.albumFragment.setItems(content);
			activity.getSupportFragmentManager().beginTransaction()
					.add(R.id.video_sel_container, activity.albumFragment)
					.commitAllowingStateLoss();
		} else {
			activity.albumFragment.clearImages();
			activity.albumFragment.setContext(activity);
			activity.albumFragment.setItems(content);
			FragmentTransaction ft = activity.getSupportFragmentManager()
					.beginTransaction();
			ft.show(activity.albumFragment);
			ft.commit();
		}
		String title = activity.adapter.getAlbumTitle(pos);
		activity.titleText.setText(title);
		activity.listView.setVisibility(View.INVISIBLE);
	}

}
