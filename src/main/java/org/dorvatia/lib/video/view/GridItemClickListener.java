/*
 * Forwards a tap on a grid cell to the fragment's VideoSelectListener, passing the
 * VepVideoMediaItem at the tapped position in the fragment's current adapter; with no listener
 * set, the tap is ignored.
 */
package org.dorvatia.lib.video.view;

import android.view.View;
import android.widget.AdapterView;

import org.dorvatia.lib.res.VepVideoMediaItem;

final class GridItemClickListener implements AdapterView.OnItemClickListener {

	final VideoGridFragment fragment;
	/**
	 * GridItemClickListener
	 * 
	 * @param fragment
	 */
	GridItemClickListener(VideoGridFragment fragment) {
		this.fragment = fragment;
	}
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (fragment.listener != null) {
			VepVideoMediaItem item = (VepVideoMediaItem)fragment.adapter.getItem(position);
			fragment.listener.onVideoSelected(item);
		}
	}

}
