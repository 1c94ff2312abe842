/*
 * Copies each animated integer into configContainer's layout height. The animator must produce
 * Integer values, as ValueAnimator.ofInt does, or the cast fails.
 */
package org.dorvatia.lib.videoeditor.view;

import android.animation.ValueAnimator;

// 转场特效面板高度动画的更改类
final class TransPanelHeightAnimator implements ValueAnimator.AnimatorUpdateListener {
	final VeTransEditView transView;

	TransPanelHeightAnimator(VeTransEditView transView) {
		this.transView = transView;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// 获取当前动画值
		int value = (Integer) animation.getAnimatedValue();
		// 取得转场特效对应的设置栏面板
		if (transView.configContainer != null) {
			transView.configContainer.getLayoutParams().height = value;
			// Without requestLayout, the changed height would not take effect until some other
			// layout pass.
			transView.configContainer.requestLayout();
		}
	}

}
