/*
 * Runs on the image list's handler after a move completes. It reaches the adapter through
 * MoveDoneBridge and ImageListBridge and calls notifyDataSetChanged. Nothing happens without an
 * adapter.
 */
package org.dorvatia.lib.videoeditor.view;

/**
 * 更新数据适配器的任务类
 */
final class NotifyAdapterRunnable implements Runnable {
    final MoveDoneBridge owner;
    NotifyAdapterRunnable(MoveDoneBridge owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.owner.listView.adapter != null) {
            // 通知适配器更新数据
            owner.owner.listView.adapter.notifyDataSetChanged();
        }
    }
}
