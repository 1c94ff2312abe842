package org.dorvatia.lib.slideshow.module.edit.adapter;

/**
 * 观察者回调接口
 *
 */
public interface DataChangeListener
{
    /**
     * 数据变化通知接口
     */
    void onDataChanged();
}
