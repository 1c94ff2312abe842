/*
 * Toggles the owner's flippedVertical flag and sends one vertical flip, with rotate 0, to the
 * listener if one is set.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.View;

// 垂直翻转
final class FlipVerticalClickListener implements View.OnClickListener {
	final RotateEditView owner;

	FlipVerticalClickListener(RotateEditView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.flippedVertical = !owner.flippedVertical;
		if (owner.listener != null) {
			// A flip request, not the flag's new value, is sent each time.
			owner.listener.onRotate(owner.keepRatio, 0,
					false, true);
		}
	}

}
