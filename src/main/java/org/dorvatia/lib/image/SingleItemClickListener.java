/*
 * Handles a tap on a folder in the single-photo selector. It takes that bucket's item list, may
 * put a camera entry at its front, and shows it in a single-pick grid fragment. The fragment is
 * created on the first pick and reused after that. Finally it sets the title to the bucket name
 * and starts the folder list's disappear animation, which DisappearAnimationListener finishes.
 */
package org.dorvatia.lib.image;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import java.util.List;

import org.dorvatia.lib.image.view.PhotoGridFragment;
import org.dorvatia.lib.photoselector.R;
import org.dorvatia.lib.res.VepImageMediaItem;
import org.dorvatia.lib.utils.DisplayUtils;

final class SingleItemClickListener implements AdapterView.OnItemClickListener {
	final VepSinglePhotoSelectorActivity activity;

	SingleItemClickListener(VepSinglePhotoSelectorActivity activity) {
		this.activity = activity; 
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		// With no adapter nothing is loaded yet, so the tap becomes a click on
		// selectDoc_container.
		if (activity.adapter == null) {
			activity.findViewById(R.id.selectDoc_container).performClick();
		}
		else {
			List list = (List) activity.adapter.getItem(i);
			// Put a camera entry in front of the bucket's photos if it has none yet
			if (activity.showCameraItem && list.size() > 0 && !((VepImageMediaItem) list.get(0)).isCamera()) {
				VepImageMediaItem cameraItem = new VepImageMediaItem();
				cameraItem.markAsCameraItem();
				list.add(0, cameraItem);
			}
			activity.selectedPosition = i;
			if (activity.gridFragment == null) {
				// Each cell is a third of the screen width, for example 360 pixels on a 1080-pixel
				// screen. The multi selector uses a quarter.
				activity.gridFragment = PhotoGridFragment.newInstance(DisplayUtils.getScreenWidth(activity) / 3);
				activity.gridFragment.setSpacing(activity.paddingLeft, activity.paddingTop);
				activity.gridFragment.setColumnCount(activity.columns);
				activity.gridFragment.setSinglePick();
				activity.gridFragment.setContext(activity);
				activity.gridFragment.setOnPhotoSelectListener(activity);
				activity.gridFragment.setItems(list);
				FragmentManager fragmentmanager = activity.getSupportFragmentManager();
				FragmentTransaction fragmenttransaction = fragmentmanager.beginTransaction();
				fragmenttransaction.add(R.id.container, activity.gridFragment);
				fragmenttransaction.commitAllowingStateLoss();
			} else {
				activity.gridFragment.releaseAdapter();
				activity.gridFragment.setContext(activity);
				activity.gridFragment.setItems(list);
				FragmentManager fragmentmanager = activity.getSupportFragmentManager();
				FragmentTransaction fragmenttransaction = fragmentmanager.beginTransaction();
				fragmenttransaction.show(activity.gridFragment);
				fragmenttransaction.commitAllowingStateLoss();
			}
			String text = activity.adapter.getBucketName(i);
			activity.titleView.setText(text);
			Animation animation = AnimationUtils.loadAnimation(activity,
					R.anim.bm_disappear);
			activity.dirListView.startAnimation(animation);
			animation.setAnimationListener(new DisappearAnimationListener(SingleItemClickListener.this));
		}
	}
}
