/*
 * Connects drag-to-reorder events in the image list to the editing session. Each switch asks the
 * session to move the resource asynchronously, and a MoveDoneBridge refreshes the adapter when the
 * move finishes. The list's listener is told about each move and about the end of the drag.
 */
package org.dorvatia.lib.videoeditor.view;

import org.dorvatia.lib.slideshow.module.edit.view.DragListener;

/**
 * 图片列表拖动排序的回调类
 */
final class ImageListBridge implements DragListener {
    final VeImageListView listView;
    ImageListBridge(VeImageListView listView) {
        this.listView = listView;
    }

    // 列表排序监听
    @Override
    public void onItemSwitched(int fromPosition, int toPosition) {
        if (listView.session != null) {
            int count = listView.session.getResCount();
            // A position at or past the session's resource count is dropped; with 5 resources, a
            // move to position 5 is ignored.
            if (toPosition >= count || fromPosition >= count) {
                return;
            }
            // 异步移动资源，完成后刷新列表
            listView.session.moveResAsync(fromPosition, toPosition,
                    new MoveDoneBridge(this));
            // 通知用户移动列表监听
            if (listView.listener != null) {
                // onItemMoved fires right after the move is requested, so the asynchronous move
                // may not have finished yet.
                listView.listener.onItemMoved();
            }
        }
    }

    // 拖动结束监听
    @Override
    public void onDragFinished() {
        // 通知用户列表发生变化
        if (listView.listener != null) {
            listView.listener.onItemsChanged();
        }
    }


    @Override
    public void onDataChanged() {
        if (listView.adapter != null) {
            // 更新数据
            listView.adapter.notifyDataSetChanged();
        }
    }
}
