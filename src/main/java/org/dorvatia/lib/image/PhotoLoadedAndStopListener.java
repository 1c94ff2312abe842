/*
 * Handles the finished image scan for the multi-photo selector on API levels above 10. It builds a
 * BucketListAdapter from the loader's buckets and attaches it to the album list. If the loader is
 * null, it shows a "No picture!" toast instead. Afterwards it stops ImageLoaderHelper and
 * dismisses the progress dialog.
 */
package org.dorvatia.lib.image;

import android.util.Log;
import android.widget.Toast;

import java.util.List;

import org.dorvatia.lib.image.loader.ImageLoadCallback;
import org.dorvatia.lib.image.loader.ImageLoader;
import org.dorvatia.lib.image.loader.ImageLoaderHelper;
import org.dorvatia.lib.image.view.BucketListAdapter;
import org.dorvatia.lib.res.VepImageMediaItem;

final class PhotoLoadedAndStopListener implements ImageLoadCallback {
	final VepMultiPhotoSelectorActivity activity;

	PhotoLoadedAndStopListener(VepMultiPhotoSelectorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoaded(ImageLoader loader) {
		
		if (loader != null) {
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
		
		// The stop runs after either branch, including when the loader is null.
		ImageLoaderHelper.stop();
		
		activity.dismissProcessDialog();
	}
}
