/*
 * Swaps a VepSelectorImageView to its selected image on finger down and back to normal on up or
 * cancel, unless touch is disabled.
 */
package org.dorvatia.lib.utils;

import android.view.MotionEvent;
import android.view.View;

final class SelectorTouchListener implements View.OnTouchListener {

	final VepSelectorImageView imageView;

	SelectorTouchListener(VepSelectorImageView imageView) {
		this.imageView = imageView;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (imageView.touchEnabled) {
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				imageView.showSelectedImage();
				break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				imageView.showNormalImage();
				break;
			}
		}
		// Returning false leaves the event unconsumed, so the view's own click handling still
		// runs.
		return false;
	}
}
