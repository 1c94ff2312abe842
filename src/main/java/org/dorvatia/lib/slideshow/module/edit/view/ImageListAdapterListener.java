/*
 * Keeps ImageListView.images in step with drag-sorting. Each reported switch moves one
 * VepVideoImageRes within the list and refreshes the adapter; onDataChanged only refreshes.
 */
package org.dorvatia.lib.slideshow.module.edit.view;

import android.util.Log;

import org.dorvatia.lib.slideshow.utils.VepVideoImageRes;

final class ImageListAdapterListener implements DragListener {
	
	final ImageListView owner;

	ImageListAdapterListener(ImageListView _owner) {
		owner = _owner;
	}

	@Override
	public void onItemSwitched(int fromPosition, int toPosition) {
		
		Log.i("SlideShow", "Switch from " + fromPosition + "  to " + toPosition);
		
		// Indexes at or past the end are rejected here. A negative fromPosition leaves the list
		// unchanged further down, while a negative toPosition in the far branches moves the item
		// to the front.
		if(owner.images == null || toPosition >= owner.images.size() || fromPosition >= owner.images.size()) 
			return;
		
		VepVideoImageRes res = null;
		
		// Neighbours: removing the later item and reinserting it at the earlier index swaps the
		// two, e.g. [A,B,C] with 0→1 becomes [B,A,C].
		if((toPosition - fromPosition) == 1) {
			if(toPosition < owner.images.size() && fromPosition >= 0) {
				res = owner.images.remove(toPosition);
				owner.images.add(fromPosition, res);
			}
		} else if((fromPosition - toPosition) == 1) {
			if(fromPosition < owner.images.size() && toPosition >= 0) {
				res = owner.images.remove(fromPosition);
				owner.images.add(toPosition, res);
			}
		} else if(fromPosition > toPosition) {
			if(fromPosition >= 0 && fromPosition < owner.images.size())
				res = owner.images.remove(fromPosition);
			if(res != null) {
				if(toPosition >= 0 && toPosition < owner.images.size())
					owner.images.add(toPosition, res);
				else if(toPosition >= 0)
					owner.images.add(res);
				else
					owner.images.add(0, res);
			}
		} else {
			// Moving down: the removal makes the list one shorter, so a toPosition equal to the
			// old last index falls through to the append, e.g. [A,B,C,D,E] with 1→4 gives
			// [A,C,D,E,B].
			if(fromPosition >= 0 && fromPosition < owner.images.size())
				res = owner.images.remove(fromPosition);
			if(res != null) {
				if(toPosition >= 0 && toPosition < owner.images.size())
					owner.images.add(toPosition, res);
				else if(toPosition < 0) {
					owner.images.add(0, res);
				} else
					owner.images.add(res);
			}
		}
		
		if(owner.imageAdapter != null)
			owner.imageAdapter.notifyDataSetChanged();
		
		if(owner.changeListener != null) {
			ImageListCallback callback = owner.changeListener;
		}
	}
	
	@Override
	public void onDragFinished() {
		if(owner.changeListener != null) {
			ImageListCallback callback = owner.changeListener;
		}
	}
	
	@Override
	public void onDataChanged() {
		if(owner.imageAdapter != null)
			owner.imageAdapter.notifyDataSetChanged();
	}
	
}
