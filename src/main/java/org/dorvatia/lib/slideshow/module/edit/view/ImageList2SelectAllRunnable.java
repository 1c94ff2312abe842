package org.dorvatia.lib.slideshow.module.edit.view;

import org.dorvatia.lib.slideshow.R;

final class ImageList2SelectAllRunnable implements Runnable {
	
	final ImageList2SelectClickListener owner;

	ImageList2SelectAllRunnable(ImageList2SelectClickListener _owner) {
		owner = _owner;
	}

	@Override
	public final void run() {
		
		owner.owner.isPushing = false;
		owner.owner.isMultiSelect = true;
		
		// Only switches multi-select on. Nothing is selected or refreshed, and isPushing false
		// makes the next click select every item.
		if(owner.owner.imageAdapter != null) {
			owner.owner.imageAdapter.setMultiSelect(true);
		}
		
		if(owner.owner.mutiSelButton != null) {
			owner.owner.mutiSelButton.setText(owner.owner.context.getText(R.string.sel_all));
		}
		
	}
}
