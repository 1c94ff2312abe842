/*
 * Handles a tap on a TransitionListView row: it sets hasClicked, toggles the row in the adapter
 * and refreshes the list. A set changeListener is only read into a local.
 */
package org.dorvatia.lib.slideshow.module.edit.view;

import android.view.View;
import android.widget.AdapterView;

final class TransitionListItemClickListener implements AdapterView.OnItemClickListener {
	
	final TransitionListView owner;

	TransitionListItemClickListener(TransitionListView _owner) {
		owner = _owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		
		owner.hasClicked = true;
		
		if(owner.imageAdapter != null) {
			// Unlike the ImageListView handler, toggleSelection here gets only the view, not the
			// position, and the refresh happens here.
			owner.imageAdapter.toggleSelection(v);
			owner.imageAdapter.notifyDataSetChanged();
		}
		
		if(owner.changeListener != null) {
			ImageListCallback callback = owner.changeListener;
		}
	}
	
}
