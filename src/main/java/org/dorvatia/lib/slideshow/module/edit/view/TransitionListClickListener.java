package org.dorvatia.lib.slideshow.module.edit.view;

import android.view.View;

/**
 * The same as ImageListClickListener, but for TransitionListView. A click only reads changeListener.
 */
final class TransitionListClickListener implements View.OnClickListener {
	
	final TransitionListView owner;

	TransitionListClickListener(TransitionListView _owner) {
		owner = _owner;
	}

	@Override
	public void onClick(View v) {
		
		if(owner.changeListener != null) {
			ImageListCallback callback = owner.changeListener;
		}
	}
	
}
