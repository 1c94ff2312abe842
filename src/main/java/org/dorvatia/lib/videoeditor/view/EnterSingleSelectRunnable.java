/*
 * Posted when the toggle is already selected and multiSelect is false. It sets multiSelect and
 * pushSelected, keeps the adapter in single mode, selects every item, redraws the grid and sets
 * the button text to single_sel.
 */
package org.dorvatia.lib.videoeditor.view;

import org.dorvatia.lib.slideshow.R;

/**
 * 设置进入单选模式的回调
 */
final class EnterSingleSelectRunnable implements Runnable {
	final SelectModeToggleListener owner;

	EnterSingleSelectRunnable(SelectModeToggleListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.listView.multiSelect = true;
		owner.listView.pushSelected = true;
		if (owner.listView.adapter != null) {
			// selectAll comes after setSingleMode and before notifyDataSetChanged, so the redraw
			// shows the full selection.
			owner.listView.adapter.setSingleMode(true);
			// 切换为单选模式
			owner.listView.adapter.selectAll();
			// 更新
			owner.listView.adapter.notifyDataSetChanged();
		}
		// 按钮显示文字调整为 single_sel（单选）
		if (owner.listView.mutiSelButton != null) {
			owner.listView.mutiSelButton.setText(owner.listView.context
					.getText(R.string.single_sel));
		}
	}

}
