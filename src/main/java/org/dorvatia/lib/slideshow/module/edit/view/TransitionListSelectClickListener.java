/*
 * Mode-button cycle for a TransitionListView, matching SelectModeClickListener: unselected enters
 * multi-select, selected without isPushing selects every item, and selected with isPushing exits.
 * Each step's work is posted to owner.handler.
 */
package org.dorvatia.lib.slideshow.module.edit.view;

import android.view.View;

final class TransitionListSelectClickListener implements View.OnClickListener {
	
	final TransitionListView owner;

	TransitionListSelectClickListener(TransitionListView _owner) {
		owner = _owner;
	}

	@Override
	public void onClick(View v) {
		
		if(v != null) {
			if(v.isSelected()) {
				//之前的状态
				if(owner.isPushing) {
					
					// State clears before posting, so a click arriving before the exit runnable
					// runs starts a fresh cycle.
					owner.isPushing = false;
					owner.isMultiSelect = false;
					v.setSelected(false);
					owner.handler.post(new TransitionListExitMultiSelectRunnable(this));
				} else {
					owner.handler.post(new TransitionListEnterSingleSelectRunnable(this));
				}
				
			} else {
				v.setSelected(true);
				owner.handler.post(new TransitionListSelectAllRunnable(this));
				
			}
		}
			
	}
	
}
