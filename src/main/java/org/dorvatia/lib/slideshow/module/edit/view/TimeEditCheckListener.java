/*
 * Ties a TimeEditView toggle to value reporting. Checking it sets fromUser and reports the seek
 * bar's current value as user-made; unchecking only clears fromUser.
 */
package org.dorvatia.lib.slideshow.module.edit.view;

import android.widget.CompoundButton;

final class TimeEditCheckListener implements CompoundButton.OnCheckedChangeListener {
	
	final TimeEditView owner;

	TimeEditCheckListener(TimeEditView _owner) {
		owner = _owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		
		if(isChecked) {
			
			owner.fromUser = true;
			
			float value = 0;
			// With no seek bar there is no report, though fromUser is still set.
			if(owner.seekBar != null) {
				value = owner.seekBar.getValue();
				if(owner.listener != null) {
					owner.listener.onValueChanged(true, value);
				}
			}
			
		} else {
			owner.fromUser = false;
		}
		
	}
	
}
