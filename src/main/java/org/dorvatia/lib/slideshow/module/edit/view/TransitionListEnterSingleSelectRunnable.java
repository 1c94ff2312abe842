/*
 * TransitionListView version of EnterSingleSelectRunnable. It is posted when the button is
 * selected and isPushing is false, and it selects every adapter item, refreshes the list and
 * relabels the button single_sel.
 */
package org.dorvatia.lib.slideshow.module.edit.view;

import org.dorvatia.lib.slideshow.R;

final class TransitionListEnterSingleSelectRunnable implements Runnable {
	
	final TransitionListSelectClickListener owner;

	TransitionListEnterSingleSelectRunnable(TransitionListSelectClickListener _owner) {
		owner = _owner;
	}

	@Override
	public final void run() {
		
		// With isPushing true, the next click on the selected button goes to the exit path.
		owner.owner.isPushing = true;
		owner.owner.isMultiSelect = true;
		
		if(owner.owner.imageAdapter != null) {
			owner.owner.imageAdapter.setMultiSelect(true);
			owner.owner.imageAdapter.selectAll();
			owner.owner.imageAdapter.notifyDataSetChanged();
		}
		
		if(owner.owner.mutiSelButton != null) {
			owner.owner.mutiSelButton.setText(owner.owner.context.getText(R.string.single_sel));
		}
		
	}
}
