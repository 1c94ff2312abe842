/*
 * Sends the click to the edit listener's onCancel, the same call the cancel and close buttons
 * make. Without an edit listener the click is ignored.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.View;

/**
 * 点击应用时的回调方法
 */
final class TransApplyClickListener implements View.OnClickListener {
	final VeTransEditView transView;

	TransApplyClickListener(VeTransEditView transView) {
		this.transView = transView;
	}

	@Override
	public void onClick(View v) {
		if (transView.editListener != null) {
			transView.editListener.onCancel();
		}
	}

}
