/*
 * Sends a click on the cancel button to the edit listener's onCancel. With no edit listener the
 * click does nothing.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.View;

/**
 * 取消按钮点击回调方法
 */
final class TransCancelClickListener implements View.OnClickListener {
	final VeTransEditView transView;

	TransCancelClickListener(VeTransEditView transView) {
		this.transView = transView;
	}

	@Override
	public void onClick(View v) {
		if (transView.editListener != null) {
			transView.editListener.onCancel();
		}
	}

}
