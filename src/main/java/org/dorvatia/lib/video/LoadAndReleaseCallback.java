/*
 * Handles the end of an asynchronous VideoScanner scan. It binds an AlbumAdapter over the library
 * to the list, or shows a toast when no library came back, then releases the scanner singleton and
 * dismisses the progress dialog.
 */
package org.dorvatia.lib.video;

import android.util.Log;
import android.widget.Toast;

import org.dorvatia.lib.video.media.MediaScanCallback;
import org.dorvatia.lib.video.media.VideoLibrary;
import org.dorvatia.lib.video.media.VideoScanner;
import org.dorvatia.lib.video.view.AlbumAdapter;

final class LoadAndReleaseCallback implements MediaScanCallback {

	final VepMultiVideoSelectorActivity activity;

	LoadAndReleaseCallback(VepMultiVideoSelectorActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("boxing")
	@Override
	public final void onScanned(VideoLibrary result) {
		if (result != null) {
			Log.v("lb", String.valueOf(result.getSortedGroups().size()));
			activity.adapter = new AlbumAdapter(activity);
			if (activity.listView != null) {
				activity.adapter.setListView(activity.listView);
			}
			activity.adapter.setLoader(result);
			// setAdapter runs last, after the adapter has both its list view and its library.
			activity.listView.setAdapter(activity.adapter);

		} else {
			Toast.makeText(activity, "No picture!", Toast.LENGTH_LONG).show();
		}
		VideoScanner.release();
		activity.dismissProcessDialog();
	}

}
