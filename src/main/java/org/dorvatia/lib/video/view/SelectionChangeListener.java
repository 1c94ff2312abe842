package org.dorvatia.lib.video.view;

/**
 *
 * 照片选择改变监听器
 *
 */
public interface SelectionChangeListener{
	/**
	 *
	 * 选择发生改变
	 */
    void onSelectionChanged();
}
