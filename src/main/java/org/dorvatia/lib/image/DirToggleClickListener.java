/*
 * Opens or closes the folder list of the single-photo selector, choosing by the activity's dirOpen
 * flag. Opening with no adapter yet shows a progress dialog and starts an asynchronous image scan;
 * its callback passes the result to VepSinglePhotoSelectorActivity.onImagesLoaded. Opening when an
 * adapter exists shows the list at once. Closing clears the flag, hides the directory and restores
 * the toggle icon.
 */
package org.dorvatia.lib.image;

import android.view.View;

import org.dorvatia.lib.image.loader.ImageLoaderHelper;
import org.dorvatia.lib.image.loader.ImageLoaderOptions;
import org.dorvatia.lib.image.loader.LegacyImageLoader;
import org.dorvatia.lib.photoselector.R;

final class DirToggleClickListener implements android.view.View.OnClickListener {
	final VepSinglePhotoSelectorActivity activity;

	DirToggleClickListener(VepSinglePhotoSelectorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (!activity.dirOpen) {
			activity.dirOpen = true;
			activity.showProcessDialog();
			if (activity.adapter == null) {
				// API level 10 and below use LegacyImageLoader with a callback that stops nothing.
				// Newer levels use the shared ImageLoaderHelper, whose callback calls
				// ImageLoaderHelper.stop() after it delivers results.
				if (android.os.Build.VERSION.SDK_INT<=10){
					ImageLoaderOptions options = new ImageLoaderOptions();
					LegacyImageLoader imageLoader = new LegacyImageLoader(activity,options);
					imageLoader.setCallback(new SingleLoadListener(DirToggleClickListener.this));
					imageLoader.start();
				}
				else{
					ImageLoaderOptions options = new ImageLoaderOptions();
					ImageLoaderHelper.init(activity,options);
					ImageLoaderHelper imageLoader = ImageLoaderHelper.getInstance();
					imageLoader.setCallback(new SingleLoadAndStopListener(DirToggleClickListener.this));
					imageLoader.start();
				}
			} else {
				// The data is already loaded, so the dialog shown above is dismissed right away.
				activity.dirListView.setVisibility(View.VISIBLE);
				activity.dismissProcessDialog();
				// When folders are expandable, only the toggle icon changes. Otherwise
				// selectDoc_container is hidden while the list is open.
				if (activity.dirExpandable)
					activity.dirToggleIcon
							.setImageResource(R.drawable.vep_sp_dir_hide);
				else
					activity.findViewById(
							R.id.selectDoc_container)
							.setVisibility(View.INVISIBLE);
				activity.titleView
						.setText(activity.getResources()
								.getString(R.string.select_pic_doc));
				activity.showDirectory();
			}
		} else {
			activity.dirOpen = false;
			activity.hideDirectory();
			activity.dirToggleIcon
					.setImageResource(R.drawable.vep_sp_dir_show);
		}
	}
}
