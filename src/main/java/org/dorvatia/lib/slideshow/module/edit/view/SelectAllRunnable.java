/*
 * Posted when the ImageListView mode button was unselected. It sets multi-select with isPushing
 * false, turns on adapter multi-select without choosing any items, and relabels the button
 * sel_all.
 */
package org.dorvatia.lib.slideshow.module.edit.view;

import org.dorvatia.lib.slideshow.R;

final class SelectAllRunnable implements Runnable {
	
	final SelectModeClickListener owner;

	SelectAllRunnable(SelectModeClickListener _owner) {
		owner = _owner;
	}

	@Override
	public final void run() {
		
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
