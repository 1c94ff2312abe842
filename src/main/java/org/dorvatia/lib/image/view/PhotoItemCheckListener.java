/*
 * Attached to each photo cell's check box; the handler is empty, so toggling it has no effect.
 */
package org.dorvatia.lib.image.view;

import android.widget.CompoundButton;

final class PhotoItemCheckListener implements CompoundButton.OnCheckedChangeListener {
	final PhotoItemView itemView;

	PhotoItemCheckListener(PhotoItemView itemView) {
		this.itemView = itemView;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	}
}
