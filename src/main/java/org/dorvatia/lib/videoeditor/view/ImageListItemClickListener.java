/*
 * Handles a tap on an image list item. It calls resetSelection, toggles the tapped resource
 * through the adapter, then tells the listener which position to treat as current. If the tapped
 * resource was selected before the tap, the listener gets the session index of the last resource
 * still selected; otherwise it gets the tapped position.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import org.dorvatia.lib.videoeditor.res.VeInputRes;

/**
 * 图片列表项的点击监听类
 */
final class ImageListItemClickListener implements AdapterView.OnItemClickListener {
    final VeImageListView listView;
    ImageListItemClickListener(VeImageListView listView) {
        this.listView = listView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        listView.resetSelection();
        // 获取列表中已经选中的资源集合。
        List<VeInputRes> reslist = listView.getSelectedList();
        // 列表发生过选中
        boolean isSelectEvent = false;
        if (listView.adapter != null) {
            // 获取当前点击的资源
            VeInputRes r = listView.adapter.getResource(position);
            // 该资源已经被列表的选中过，那么现在其实是取消选中！
            if (r != null && reslist != null && reslist.contains(r)) {
                // This check uses the list read before adapter.onItemClick, so it must stay ahead
                // of that call.
                isSelectEvent = true;
            }
            // 切换一个资源的状态
            listView.adapter.onItemClick(view, position);
        }
        // 通知用户选中位置
        if (listView.listener != null) {
            if (isSelectEvent) {
                // 取消选中后，改为选中列表中最后一个选中项
                List<VeInputRes> selectList = listView
                        .getSelectedList();
                // 选中集合中存在元素
                if (selectList != null && selectList.size() > 0) {
                    // 获取列表中选中的最后一个元素
                    VeInputRes res = selectList.get(selectList.size() - 1);
                    // Example: the selection is A, B, C and C is tapped again. If the toggle
                    // leaves A, B, the listener gets B's session index. Without a session, the
                    // tapped position is reported.
                    if (listView.session != null && res != null) {
                        // 取出当前选中项的位置
                        int selPosition = listView.session
                                .indexOfRes(res);
                        // 通知用户选中该位置的资源
                        listView.listener.selectPosition(selPosition);
                    } else {
                        listView.listener.selectPosition(position);
                    }
                } else {
                    // An empty selection after the toggle also falls back to the tapped position.
                    listView.listener.selectPosition(position);
                }
            } else {
                // 通知用户选中此资源
                listView.listener.selectPosition(position);
            }
        }

    }

}
