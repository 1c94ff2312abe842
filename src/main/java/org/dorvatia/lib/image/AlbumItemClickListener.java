/*
 * Handles a tap on an album row in the multi-photo selector. It takes that bucket's photo list
 * from the activity's adapter and shows it in a photo grid fragment. It then sets the title to the
 * bucket name and hides the album list. The fragment is created on the first tap and kept in the
 * activity's albumFragment field, so later taps reuse it and show it again. BackClickListener
 * undoes this by hiding the fragment and showing the list.
 */
package org.dorvatia.lib.image;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import org.dorvatia.lib.image.view.PhotoGridFragment;
import org.dorvatia.lib.photoselector.R;
import org.dorvatia.lib.utils.DisplayUtils;

final class AlbumItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final VepMultiPhotoSelectorActivity activity;

	AlbumItemClickListener(VepMultiPhotoSelectorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		List list =(List)activity.adapter.getItem(i);
		if (activity.albumFragment == null) {
			// Each grid cell is a quarter of the screen width. For example, a 1080-pixel screen
			// gives 270-pixel cells.
			activity.albumFragment = PhotoGridFragment.newInstance(DisplayUtils.getScreenWidth(activity) / 4);
			activity.albumFragment.setSpacing(activity.paddingLeft, activity.paddingTop);
			activity.albumFragment.setColumnCount(activity.columns);
			activity.albumFragment.setContext(activity);
			activity.albumFragment.setOnPhotoSelectListener(activity);
			activity.albumFragment.setItems(list);
			FragmentManager fragmentmanager = activity.getSupportFragmentManager();
			FragmentTransaction fragmenttransaction = fragmentmanager.beginTransaction();
			fragmenttransaction.add(R.id.container, activity.albumFragment);
			fragmenttransaction.commitAllowingStateLoss();
		} else {
			// The reused fragment drops its old adapter before it takes the new bucket's items. It
			// is then shown again, because Back hides it rather than removing it.
			activity.albumFragment.releaseAdapter();
			activity.albumFragment.setContext(activity);
			activity.albumFragment.setItems(list);
			FragmentManager fragmentmanager1 = activity.getSupportFragmentManager();
			FragmentTransaction fragmenttransaction1 = fragmentmanager1.beginTransaction();
			fragmenttransaction1.show(activity.albumFragment);
			fragmenttransaction1.commitAllowingStateLoss();
		}
		String s = activity.adapter.getBucketName(i);
		activity.titleView.setText(s);
		// BackClickListener reads this visibility to tell which screen is showing. INVISIBLE also
		// keeps the list's layout space.
		activity.listView.setVisibility(View.INVISIBLE);
	}
}
