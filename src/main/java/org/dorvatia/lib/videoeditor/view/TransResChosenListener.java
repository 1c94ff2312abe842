/*
 * Applies the transition picked in the picker to every resource selected in the image list, then
 * hides the frame toolbar. With no selection it only shows a toast and leaves the toolbar open.
 * Without an image list it does nothing.
 */
package org.dorvatia.lib.videoeditor.view;

import android.widget.Toast;

import java.util.List;

import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.slideshow.module.trans.OnTransResSelectedListener;
import org.dorvatia.lib.slideshow.module.trans.SsTransRes;
import org.dorvatia.lib.videoeditor.res.VeInputRes;

/**
 * 转场效果编辑栏更改转场小工具回调监听类
 *
 */
final class TransResChosenListener implements OnTransResSelectedListener {
	final VeTransEditView owner;

	TransResChosenListener(VeTransEditView owner) {
		this.owner = owner;
	}

	@Override
	// 切换切换特效的选中状态
	public void onTransResSelected(SsTransRes item) {
		if (owner.imageListView != null) {
			// 获取图片列表，选择的资源
			List<VeInputRes> reslist = owner.imageListView
					.getSelectedResList();
			// 图片列表中不存在选中项
			if (reslist == null || reslist.size() <= 0) {
				Toast.makeText(owner.context,
						"Please select the image or video first!",
						Toast.LENGTH_SHORT).show();
				return;
			}
			// The item named trans_random is sent as null, so applyTransition receives null for
			// the random choice.
			if (item.nameResId == R.string.trans_random) {
				// 设置随机特效
				item = null;
			}
			// 回调设置选中效果列表集的对应转场效果
			if (owner.editListener != null) {
				owner.editListener.applyTransition(reslist, item);
			}
			// The toolbar is hidden even when no edit listener received the transition.
			owner.hideFrameToolBar();
		}
	}

}
