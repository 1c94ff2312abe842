/*
 * Handles the end of a SyncVideoScanner scan the same way as LoadAndReleaseCallback, binding an
 * AlbumAdapter over the library to the list or showing a toast when there is none. It leaves the
 * scanner alone, since that scanner is a plain instance, not the VideoScanner singleton.
 */
package org.dorvatia.lib.video;

import android.util.Log;
import android.widget.Toast;

import org.dorvatia.lib.video.media.MediaScanCallback;
import org.dorvatia.lib.video.media.VideoLibrary;
import org.dorvatia.lib.video.view.AlbumAdapter;

final class SingleLoadCallback implements MediaScanCallback {

	final VepMultiVideoSelectorActivity activity;

	SingleLoadCallback(VepMultiVideoSelectorActivity activity) {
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
			activity.listView.setAdapter(activity.adapter);

		} else {
			Toast.makeText(activity, "No picture!", Toast.LENGTH_LONG).show();
		}
		// The dialog is dismissed for both outcomes.
		activity.dismissProcessDialog();
	}

}
