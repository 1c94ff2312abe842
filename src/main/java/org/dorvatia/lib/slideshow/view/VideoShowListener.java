package org.dorvatia.lib.slideshow.view;

/**
 * Description:  视频播放监听器
 */
public interface VideoShowListener {
}
