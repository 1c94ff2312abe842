/*
 * Sends a click on the close button to the edit listener's onCancel, the same call the cancel
 * button makes. With no listener there is no action.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.View;

/**
 * 点击关闭的回调监听
 */
final class TransCloseClickListener implements View.OnClickListener {
	final VeTransEditView transView;

	TransCloseClickListener(VeTransEditView transView) {
		this.transView = transView;
	}

	@Override
	public void onClick(View v) {
		if (transView.editListener != null) {
			// 取消按钮点击回调方法
			transView.editListener.onCancel();
		}
	}

}
