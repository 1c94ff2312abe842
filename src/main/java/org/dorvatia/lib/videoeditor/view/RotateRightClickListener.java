/*
 * Rotates a quarter turn clockwise. It adds 90 to the owner's running rotation and sends a
 * 90-degree rotation, with no flips, to the listener if one is set.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.View;

/**
 * 顺时针旋转资源的事件回调监听类
 */
final class RotateRightClickListener implements View.OnClickListener {
	final RotateEditView owner;

	RotateRightClickListener(RotateEditView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// 顺时针旋转90度
		owner.rotation += 90;
		if (owner.listener != null) {
			owner.listener.onRotate(owner.keepRatio, 90,
					false, false);
		}
	}

}
