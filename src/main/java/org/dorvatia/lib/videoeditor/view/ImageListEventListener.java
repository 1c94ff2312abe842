package org.dorvatia.lib.videoeditor.view;

/**
 * 图片列表监听回调接口
 */
public interface ImageListEventListener {
    /**
     * 列表的选中项发生变化的回调
     * 
     * @param position
     *            选中项的位置
     */
    void selectPosition(int position);
    /**
     * 列表的选中项发生移除的回调
     * 
     * @param position
     *            移除项的位置
     */
    void removePosition(int position);
    /**
     * 列表拖动结束后的回调
     */
    void onItemsChanged();
    /**
     * 列表的选项发生位置移动时回调
     */
    void onItemMoved();
    /**
     * 点击增加
     */
    void onAddClick();
}
