package org.dorvatia.lib.videoeditor.view;

/**
 * 一个列表的项的选择回调监听接口
 */
public interface PositionSelectListener {
    /**
     * 选中某一项时回调
     * 
     */
    public void onSelected(int position);
}
