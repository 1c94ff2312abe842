/*
 * Each click moves through three states. If the button is unselected, it selects it and posts
 * EnterSelectModeRunnable. If the button is selected and multiSelect is false, it posts
 * EnterSingleSelectRunnable. If both are set, it clears the flags, unselects the button and posts
 * ExitMultiSelectRunnable. Adapter and label changes run later on the handler.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.View;

/**
 * 选择模式转换按钮的监听回调
 */
final class SelectModeToggleListener implements View.OnClickListener {
	final VeTransImageListView listView;

	SelectModeToggleListener(VeTransImageListView listView) {
		this.listView = listView;
	}

	@Override
	public void onClick(View view) {
		if (view != null) {
			// 判断按钮是否当前被选中
			if (view.isSelected()) {
				// 开启了多选功能
				if (listView.multiSelect) {
					// 关闭多选功能
					listView.multiSelect = false;
					listView.pushSelected = false;
					// 更改按钮的显示状态
					view.setSelected(false);
					listView.handler
							.post(new ExitMultiSelectRunnable(this));
				} else {
					listView.handler
							.post(new EnterSingleSelectRunnable(this));
				}
			} else {
				view.setSelected(true);
				listView.handler.post(new EnterSelectModeRunnable(this));
			}
		}
	}

}
