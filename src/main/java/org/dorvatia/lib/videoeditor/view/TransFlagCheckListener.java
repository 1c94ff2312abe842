/*
 * On any check change, asks the edit listener for a preview and then reapplies the editor's
 * matrix. isChecked is never read, so checking and unchecking behave the same.
 */
package org.dorvatia.lib.videoeditor.view;

import android.widget.CompoundButton;

/**
 * 切换按钮状态更改事件的回调类
 */
final class TransFlagCheckListener implements CompoundButton.OnCheckedChangeListener {
	final VeTransEditView transView;

	TransFlagCheckListener(VeTransEditView transView) {
		this.transView = transView;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if (transView.editListener != null) {
			transView.editListener.onPreview();
		}
		// applyMatrix runs even when there is no edit listener.
		transView.applyMatrix();
	}

}
