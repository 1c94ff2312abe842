/*
 * Copies each animated integer into configContainer's layout height, so the panel resizes frame by
 * frame. The animator must produce Integer values, as ValueAnimator.ofInt does, or the cast fails.
 */
package org.dorvatia.lib.videoeditor.view;

import android.animation.ValueAnimator;

/**
 * 设置动画更改效果时，转场特效列表项的高度回调
 */
final class TransHeightAnimator implements ValueAnimator.AnimatorUpdateListener {
	final VeTransEditView transView;

	TransHeightAnimator(VeTransEditView transView) {
		this.transView = transView;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// 取得当前动画值
		int value = (Integer) animation.getAnimatedValue();
		if (transView.configContainer != null) {
			// 设置面板的高度
			transView.configContainer.getLayoutParams().height = value;
			// Setting the LayoutParams field does not resize the panel by itself; requestLayout
			// makes the new height take effect.
			transView.configContainer.requestLayout();
		}
	}
}
