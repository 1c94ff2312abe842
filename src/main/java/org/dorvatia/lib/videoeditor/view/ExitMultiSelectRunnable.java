/*
 * Posted by SelectModeToggleListener after it has cleared multiSelect and pushSelected. It takes
 * the adapter out of single mode, drops every selection, redraws the grid and resets the button
 * text to muti_sel.
 */
package org.dorvatia.lib.videoeditor.view;

import org.dorvatia.lib.slideshow.R;

/**
 * 退出多选模式，重置选择模式按钮的回调
 */
final class ExitMultiSelectRunnable implements Runnable {
	final SelectModeToggleListener owner;

	ExitMultiSelectRunnable(SelectModeToggleListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.listView.adapter != null) {
			// 移除被选中的图片项状态
			owner.listView.adapter.setSingleMode(false);
			// 清空所有旧的选中项
			owner.listView.adapter.clearSelection();
			// 通知适配器更新选中图片的显示
			owner.listView.adapter.notifyDataSetChanged();
		}
		// 修改按钮文字内容
		if (owner.listView.mutiSelButton != null) {
			owner.listView.mutiSelButton
					.setText(owner.listView.context.getText(R.string.muti_sel));
		}
	}

}
