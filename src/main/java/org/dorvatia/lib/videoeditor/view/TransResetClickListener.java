/*
 * Hides the zoomable image view and chooses which resource to show: the edit listener's current
 * resource if there is one, otherwise the last selected resource in the list. The chosen resource,
 * which may be null, is passed to selectImage.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.View;

import java.util.List;

import org.dorvatia.lib.videoeditor.res.VeInputRes;

/**
 * 隐藏图片视图并重新确定当前资源的点击回调
 */
final class TransResetClickListener implements View.OnClickListener {
	final VeTransEditView transView;

	TransResetClickListener(VeTransEditView transView) {
		this.transView = transView;
	}

	@Override
	public void onClick(View v) {
		// 隐藏图片视图
		if (transView.imageTouchView != null) {
			// INVISIBLE keeps the view's space in the layout, while the slide-out uses GONE.
			transView.imageTouchView.setVisibility(View.INVISIBLE);
			// 重新调整当前项占得控件区域
			transView.imageTouchView.requestLayout();
		}
		if (transView.editListener != null) {
			VeInputRes r = null;
			// 取得已选择的资源项
			transView.inputRes = transView.editListener.getCurrentRes();
			if (transView.imageListView != null) {
				List<VeInputRes> reslist = transView.imageListView
						.getSelectedResList();
				// 选中项列表中，存在多个选中项时，取最后一个启用
				if (reslist != null && reslist.size() > 0) {
					r = reslist.get(reslist.size() - 1);
				}
			}
			// Example: the current resource is X and the selection ends with Y, so the list
			// scrolls to X's session index and X is selected. With no current resource, Y is used
			// and the list does not scroll. The comparison is by reference.
			if (transView.inputRes != null) {
				// 与列表最后的选中项不同时，滚动到该资源的位置
				if (r != null && transView.inputRes != r) {
					// 该资源在资源列表中的位置
					int selPosition = transView.session
							.indexOfRes(transView.inputRes);
					// 滑动到指定项的位置
					transView.imageListView.scrollToPosition(selPosition);
				}
			} else {
				// 设置为列表最后的选中项
				transView.inputRes = r;
			}
			// 设置当前选中项的资源
			transView.editListener.selectImage(transView.inputRes);
		}
	}

}
