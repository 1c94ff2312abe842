/*
 * Posted when the TransitionListView mode button was unselected. It sets multi-select, turns on
 * adapter multi-select without choosing any items, and relabels the button sel_all.
 */
package org.dorvatia.lib.slideshow.module.edit.view;

import org.dorvatia.lib.slideshow.R;

final class TransitionListSelectAllRunnable implements Runnable {
	
	final TransitionListSelectClickListener owner;

	TransitionListSelectAllRunnable(TransitionListSelectClickListener _owner) {
		owner = _owner;
	}

	@Override
	public final void run() {
		
		// With isPushing false, the next click selects every item instead of exiting.
		owner.owner.isPushing = false;
		owner.owner.isMultiSelect = true;
		
		if(owner.owner.imageAdapter != null) {
			owner.owner.imageAdapter.setMultiSelect(true);
		}
		
		if(owner.owner.mutiSelButton != null) {
			owner.owner.mutiSelButton.setText(owner.owner.context.getText(R.string.sel_all));
		}
		
	}
}
