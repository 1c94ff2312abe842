/*
 * On any check change, asks the edit listener for a preview and then reapplies the editor's
 * matrix. Both checked states lead to the same calls.
 */
package org.dorvatia.lib.videoeditor.view;

import android.widget.CompoundButton;

// 以切换按钮状态更改事件的监听回调类
final class TransSwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
	final VeTransEditView transView;

	TransSwitchCheckListener(VeTransEditView transView) {
		this.transView = transView;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		// 通知进行了更改操作。
		if (transView.editListener != null) {
			transView.editListener.onPreview();
		}
		// Runs even without an edit listener.
		transView.applyMatrix();
	}

}
