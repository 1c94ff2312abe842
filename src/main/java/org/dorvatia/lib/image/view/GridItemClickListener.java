/*
 * Turns a grid tap into a selection: it takes the item at the tapped position from the fragment's
 * current adapter and passes it to the fragment's listener. When no listener is set, the tap is
 * ignored.
 */
package org.dorvatia.lib.image.view;

import android.view.View;
import android.widget.AdapterView;

import org.dorvatia.lib.res.VepImageMediaItem;

final class GridItemClickListener implements AdapterView.OnItemClickListener {
	final PhotoGridFragment fragment;

	GridItemClickListener(PhotoGridFragment fragment) {
		this.fragment = fragment;
	}

	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		if (this.fragment.listener != null) {
			VepImageMediaItem item = (VepImageMediaItem) this.fragment.adapter.getItem(position);
			this.fragment.listener.onPhotoSelected(item);
		}
	}
}
