/*
 * Finishes leaving multi-select for an ImageListView. SelectModeClickListener cleared the flags
 * before posting this, so here the adapter leaves multi-select, drops its selection and refreshes,
 * and the button reads muti_sel.
 */
package org.dorvatia.lib.slideshow.module.edit.view;

import org.dorvatia.lib.slideshow.R;

final class ExitMultiSelectRunnable implements Runnable {
	
	final SelectModeClickListener owner;

	ExitMultiSelectRunnable(SelectModeClickListener _owner) {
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
