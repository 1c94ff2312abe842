/*
 * Rotates a quarter turn counterclockwise, expressed as 270 degrees clockwise. It adds 270 to the
 * owner's rotation and sends 270, with no flips, to the listener if one is set.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.View;

/**
 * 逆时针旋转资源的事件回调监听类
 */
final class RotateLeftClickListener implements View.OnClickListener {
	final RotateEditView owner;

	RotateLeftClickListener(RotateEditView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// 逆时针旋转90度
		owner.rotation += 270;
		if (owner.listener != null) {
			owner.listener.onRotate(owner.keepRatio, 270,
					false, false);
		}
	}

}
