/*
 * Drives the toolbar's slide-in. Each frame sets toolbarContainer's left margin to the animated
 * value and fades the image view in as the margin shrinks.
 */
package org.dorvatia.lib.videoeditor.view;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

/**
 * 滑动栏的动画类
 */
final class TransSlideInAnimator implements ValueAnimator.AnimatorUpdateListener {
	final VeTransEditView transView;

	TransSlideInAnimator(VeTransEditView transView) {
		this.transView = transView;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		if (transView.toolbarContainer != null && transView.imageTouchView != null) {
			// 获取当前动画值
			int value = (Integer) animation.getAnimatedValue();
			// 设置滑动栏布局属性的左偏移量
			((FrameLayout.LayoutParams) transView.toolbarContainer
					.getLayoutParams()).leftMargin = value;
			// 根据新的布局参数调整控件的布局
			transView.toolbarContainer.requestLayout();
			// A margin of 5 or less counts as finished, so the end value need not be exactly 0.
			// Setting imageVisible lets a later bitmap load reapply the matrix.
			if (value <= 5) {
				// 滑动完成状态
				transView.imageVisible = true;
			}
			// Alpha is (imageSize - margin) / imageSize. With imageSize 400, a margin of 100 gives
			// 0.75 and a margin of 0 gives 1.
			float alpha = (transView.imageSize - value) * 1.0f
					/ (transView.imageSize * 1.0f);
			{
				// 按滑动距离设置图像显示块的透明度
				transView.imageTouchView.setAlpha(alpha);
			}
		}
	}

}
