/*
 * Three-state cycle for the ImageListView mode button: unselected enters multi-select, selected
 * without isPushing selects every item, and selected with isPushing exits. Each step's work is
 * posted to owner.handler.
 */
package org.dorvatia.lib.slideshow.module.edit.view;

import android.view.View;

final class SelectModeClickListener implements View.OnClickListener {
	
	final ImageListView owner;

	SelectModeClickListener(ImageListView _owner) {
		owner = _owner;
	}

	@Override
	public void onClick(View v) {
		
		if(v != null) {
			if(v.isSelected()) {
				//之前的状态
				if(owner.isPushing) {
					
					// Flags clear at once, so a click arriving before ExitMultiSelectRunnable runs
					// already starts a new cycle.
					owner.isPushing = false;
					owner.isMultiSelect = false;
					v.setSelected(false);
					owner.handler.post(new ExitMultiSelectRunnable(this));
				} else {
					owner.handler.post(new EnterSingleSelectRunnable(this));
				}
				
			} else {
				v.setSelected(true);
				owner.handler.post(new SelectAllRunnable(this));
				
			}
		}
			
	}
	
}
