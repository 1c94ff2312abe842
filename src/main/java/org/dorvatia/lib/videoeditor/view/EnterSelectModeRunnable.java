/*
 * SelectModeToggleListener posts this when the toggle button becomes selected. It clears
 * multiSelect, sets pushSelected, puts the adapter in single mode and sets the button text to
 * sel_all.
 */
package org.dorvatia.lib.videoeditor.view;

import org.dorvatia.lib.slideshow.R;

/**
 * 全选操作的回调
 */
final class EnterSelectModeRunnable implements Runnable {
	final SelectModeToggleListener owner;

	EnterSelectModeRunnable(SelectModeToggleListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// 关闭多选模式
		owner.listView.multiSelect = false;
		// pushSelected is true after both enter runnables. Only SelectModeToggleListener clears
		// it, just before it posts ExitMultiSelectRunnable.
		owner.listView.pushSelected = true;
		// 适配器的显示效果，图片项还是可以被选中的
		if (owner.listView.adapter != null) {
			owner.listView.adapter.setSingleMode(true);
		}
		// 按钮显示文字调整为 sel_all（全选）
		if (owner.listView.mutiSelButton != null) {
			owner.listView.mutiSelButton.setText(owner.listView.context
					.getText(R.string.sel_all));
		}
	}

}
