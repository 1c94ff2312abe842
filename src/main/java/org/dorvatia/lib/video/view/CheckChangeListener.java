/*
 * Checkbox listener attached to every grid cell; it keeps its cell, but its callback is empty, so
 * checking a box changes no state.
 */
package org.dorvatia.lib.video.view;

import android.widget.CompoundButton;

final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

	final VideoGridItemView itemView;
	/**
	 * 构造器
	 * 
	 * @param item
	 */
	CheckChangeListener(VideoGridItemView item) {
		this.itemView = item;
	}

	public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
	}
}
