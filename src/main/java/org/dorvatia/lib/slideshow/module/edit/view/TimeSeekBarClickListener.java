/*
 * Click handler for a TimeSeekBarContainer that calls its listener's onFinish; with no listener
 * set, the click does nothing.
 */
package org.dorvatia.lib.slideshow.module.edit.view;

import android.view.View;

final class TimeSeekBarClickListener implements View.OnClickListener {
	
	final TimeSeekBarContainer owner;

	TimeSeekBarClickListener(TimeSeekBarContainer _owner) {
		owner = _owner;
	}

	@Override
	public void onClick(View v) {
		
		if(owner.listener != null) 
			owner.listener.onFinish();
		
	}

}
