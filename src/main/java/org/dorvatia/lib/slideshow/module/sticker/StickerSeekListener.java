package org.dorvatia.lib.slideshow.module.sticker;

/**
 * 自绘图片Seekbar变化接口
 */
public interface StickerSeekListener {

  /**
   * 拖动区间变更回调函数
   *
   * @param index     索引号
   * @param leftRatio  左侧值
   * @param rightRatio 右侧值
   * @param flag      变更状态
   */
  void onRangeChanged(int index, float leftRatio, float rightRatio, boolean flag);
}
