/*
 * Completes leaving multi-select for a TransitionListView after TransitionListSelectClickListener
 * cleared the flags and the button's selected state. The adapter leaves multi-select, drops its
 * selection and refreshes, and the button reads muti_sel.
 */
package org.dorvatia.lib.slideshow.module.edit.view;

import org.dorvatia.lib.slideshow.R;

final class TransitionListExitMultiSelectRunnable implements Runnable {
	
	final TransitionListSelectClickListener owner;

	TransitionListExitMultiSelectRunnable(TransitionListSelectClickListener _owner) {
		owner = _owner;
	}

	@Override
	public final void run() {
		
		if(owner.owner.imageAdapter != null) {
			owner.owner.imageAdapter.setMultiSelect(false);
			owner.owner.imageAdapter.clearSelection();
			owner.owner.imageAdapter.notifyDataSetChanged();
		}
		
		if(owner.owner.mutiSelButton != null) {
			owner.owner.mutiSelButton.setText(owner.owner.context.getText(R.string.muti_sel));
		}
		
	}
}
