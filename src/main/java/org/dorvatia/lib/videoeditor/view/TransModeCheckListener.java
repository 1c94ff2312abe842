/*
 * On any check change, asks the edit listener for a preview and then reapplies the editor's
 * matrix. The new checked state is not read.
 */
package org.dorvatia.lib.videoeditor.view;

import android.widget.CompoundButton;

/**
 * 资源模式更改监听事件
 */
final class TransModeCheckListener implements CompoundButton.OnCheckedChangeListener {
	final VeTransEditView transView;

	TransModeCheckListener(VeTransEditView transView) {
		this.transView = transView;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (transView.editListener != null) {
			transView.editListener.onPreview();
		}
		// Runs whether or not an edit listener is set.
		transView.applyMatrix();
	}

}
