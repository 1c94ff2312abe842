/*
 * Handles a tap on an item in the transition editor's image list. It toggles the item in the
 * adapter, redraws, then reports a position to the listener. If the tapped resource was selected
 * before the tap, the listener gets the resList index of the last resource still selected;
 * otherwise it gets the tapped position.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import org.dorvatia.lib.videoeditor.res.VeInputRes;

/**
 * 图片资源列表的每一项点击监听类
 * 
 */
final class TransImageListItemClickListener implements AdapterView.OnItemClickListener {
	final VeTransImageListView listView;

	TransImageListItemClickListener(VeTransImageListView listView) {
		this.listView = listView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// 获取当前所有被选中了的集合
		List<VeInputRes> reslist = listView.getSelectedResList();
		boolean isSelectEvent = false;
		if (listView.adapter != null) {
			// 取得当前位置对应的视频资源
			VeInputRes r = listView.adapter.getResource(position);
			// This compares against the list taken before adapter.onItemClick changes the
			// selection, so it must stay ahead of that call.
			if (r != null && reslist != null && reslist.contains(r)) {
				// 该视频资源已经被选中过了，那么就是说其实现在需要去选中状态
				isSelectEvent = true;
			}
			// 调整这一项的状态
			listView.adapter.onItemClick(view);
			// 更新显示
			listView.adapter.notifyDataSetChanged();
		}
		if (listView.listener != null) {
			// 是取消选中操作
			if (isSelectEvent) {
				// 选中当前位置的resource
				List<VeInputRes> selectList = listView
						.getSelectedResList();
				if (selectList != null && selectList.size() > 0) {
					// 取得当前选中项中的最后一个
					VeInputRes res = selectList.get(selectList.size() - 1);
					// Example: the selection is A, B and B is tapped again. If A remains, the
					// listener gets A's index from resList. Without resList, or with an empty
					// selection, the tapped position is used.
					if (listView.resList != null && res != null) {
						// 在数据信息中寻找该文件的位置
						int selPosition = listView.resList
								.indexOfRes(res);
						// 回调设置当前选中项为，选中后的资源位置项
						listView.listener.selectPosition(selPosition);
					} else {
						// 回调设置当前选中项为，当前资源项
						listView.listener.selectPosition(position);
					}
				} else {
					// 回调设置当前选中项为，当前资源项
					listView.listener.selectPosition(position);
				}
			} else {
				// 回调设置当前选中项为，当前资源项
				listView.listener.selectPosition(position);
			}
		}

	}

}
