/*
 * Handles the same scan result as PhotoLoadedAndStopListener but for LegacyImageLoader on API
 * level 10 and below, so it never stops ImageLoaderHelper. It builds the bucket adapter, or toasts
 * "No picture!" when the loader is null, then dismisses the progress dialog.
 */
package org.dorvatia.lib.image;

import android.util.Log;
import android.widget.Toast;

import java.util.List;

import org.dorvatia.lib.image.loader.ImageLoadCallback;
import org.dorvatia.lib.image.loader.ImageLoader;
import org.dorvatia.lib.image.view.BucketListAdapter;
import org.dorvatia.lib.res.VepImageMediaItem;

final class PhotoLoadedListener implements ImageLoadCallback {
	final VepMultiPhotoSelectorActivity activity;

	PhotoLoadedListener(VepMultiPhotoSelectorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoaded(ImageLoader loader) {
		
		if (loader != null) {
			// Each inner list holds one bucket's items. The adapter receives both the loader and
			// these lists.
			List<List<VepImageMediaItem>> list = loader.getBuckets();
			Log.v("lb",String.valueOf(list.size()));
			activity.adapter = new BucketListAdapter(activity);
			if (activity.listView != null)
				activity.adapter.setListView(activity.listView);
			activity.adapter.setData(loader, list);
			activity.listView.setAdapter(activity.adapter);
		} else {
			Toast.makeText(activity,
					"No picture!",
					Toast.LENGTH_LONG).show();
		}
		activity.dismissProcessDialog();
	}
}
