/*
 * Toggles the owner's flippedHorizontal flag and sends one horizontal flip, with no rotation, to
 * the listener if one is set.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.View;

/**
 * 水平翻转
 */
final class FlipHorizontalClickListener implements View.OnClickListener {
	final RotateEditView owner;

	FlipHorizontalClickListener(RotateEditView owner) {
		this.owner = owner;
	}

	// 水平翻转
	@Override
	public void onClick(View v) {
		owner.flippedHorizontal = !owner.flippedHorizontal;
		if (owner.listener != null) {
			// The call carries a single flip, not the toggled flag, so two clicks send two flips.
			owner.listener.onRotate(owner.keepRatio, 0,
					true, false);
		}
	}

}
