package org.dorvatia.lib.videoeditor.view;

/**
 * 资源的视角发生变化的操作回调监听接口
 */
public interface RotateChangeListener {
	/**
	 * 资源发生，逆时针旋转、顺时针旋转、垂直翻转或水平翻转操作时被调用
	 * 
	 * @param keepRatio
	 * 			  为 true 时作用于全部资源
	 * @param rotate
	 * 			  旋转多少度
	 * @param flippedHorizontal
	 * 			  是否水平翻转
	 * @param flippedVertical
	 * 			  是否垂直翻转
	 */
	void onRotate(boolean keepRatio, int rotate, boolean flippedHorizontal,
								 boolean flippedVertical);
};
