/*
 * Click handler for a TimeSeekBarContainer whose onClick does nothing; the stored owner is never
 * read.
 */
package org.dorvatia.lib.slideshow.module.edit.view;

import android.view.View;

final class TimeSeekBarNoOpClickListener implements View.OnClickListener {
	
	final TimeSeekBarContainer owner;

	TimeSeekBarNoOpClickListener(TimeSeekBarContainer _owner) {
		owner = _owner;
	}

	@Override
	public void onClick(View v) {
		// NO-OP
	}

}
