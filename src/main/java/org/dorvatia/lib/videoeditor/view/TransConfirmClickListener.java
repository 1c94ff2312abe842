/*
 * Sends a click on the confirm button to the edit listener's onDone. It is the only button
 * listener shown that calls onDone.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.View;

/**
 * 确定监听回调方法
 */
final class TransConfirmClickListener implements View.OnClickListener {
	final VeTransEditView transView;

	TransConfirmClickListener(VeTransEditView transView) {
		this.transView = transView;
	}

	@Override
	public void onClick(View v) {
		if (transView.editListener != null) {
			transView.editListener.onDone();
		}
	}

}
