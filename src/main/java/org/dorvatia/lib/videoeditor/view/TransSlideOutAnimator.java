/*
 * Drives the toolbar's slide-out. The animated value becomes toolbarContainer's left margin, and
 * the image view fades as the margin grows. Once the margin reaches targetMargin, the toolbar is
 * hidden, the image cleared and the image view removed from the layout.
 */
package org.dorvatia.lib.videoeditor.view;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.FrameLayout;

// 转场切换时的关闭效果
final class TransSlideOutAnimator implements ValueAnimator.AnimatorUpdateListener {
	final VeTransEditView transView;
	/**
	 * The margin at or past which the hide steps run. The animator's end value must reach it, or
	 * those steps never happen.
	 */
	final int targetMargin;

	TransSlideOutAnimator(VeTransEditView transView, int targetMargin) {
		this.transView = transView;
		this.targetMargin = targetMargin;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		if (transView.toolbarContainer != null && transView.imageTouchView != null) {
			// 获取当前动画值
			int value = (Integer) animation.getAnimatedValue();
			// 滑块大小的布局更改
			((FrameLayout.LayoutParams) transView.toolbarContainer
					.getLayoutParams()).leftMargin = value;
			// 设置新的布局属性
			transView.toolbarContainer.requestLayout();

			// Uses the same fade formula as the slide-in: with imageSize 400, a margin of 300
			// gives alpha 0.25.
			float alpha = (transView.imageSize - value) * 1.0f
					/ (transView.imageSize * 1.0f);
			{
				transView.imageTouchView.setAlpha(alpha);
			}
			// Clearing imageVisible stops TransBitmapLoadedListener from applying the matrix until
			// a slide-in sets it again.
			if (value >= targetMargin) {
				transView.imageVisible = false;
				transView.toolbarContainer.setVisibility(View.INVISIBLE);
				// 清空显示的图片
				transView.imageTouchView.setImageBitmap(null);
				transView.imageTouchView.setVisibility(View.GONE);
			}
		}
	}

}
