/*
 * Animates the image list's height. Each frame sets the list height to the animated value and
 * raises topContainer and toolbarContainer with bottom margins derived from that value.
 */
package org.dorvatia.lib.videoeditor.view;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.utils.DisplayUtils;

// 创建滑动栏的动画效果
final class TransToolBarAnimator implements ValueAnimator.AnimatorUpdateListener {
	final VeTransEditView transView;

	TransToolBarAnimator(VeTransEditView transView) {
		this.transView = transView;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// 获取当前动画值
		int valueAnima = (Integer) animation.getAnimatedValue();
		if (transView.imageListView != null) {
			transView.imageListView.getLayoutParams().height = valueAnima;
			// topContainer sits above the list, the trans_toolBar view and a 10dp gap. Example:
			// with a list of 200px, a toolbar of 120px and 10dp equal to 30px, its bottom margin
			// is 350px.
			transView.imageListView.requestLayout();
			// 设置底部工具栏中资源列表的位置
			((FrameLayout.LayoutParams) transView.topContainer
					.getLayoutParams()).bottomMargin = valueAnima
					+ transView.findViewById(R.id.trans_toolBar)
							.getHeight()
					+ DisplayUtils.dpToPx(transView.context,
							10.0F);
		}
		// toolbarContainer gets only the list height plus 10dp. These margins take effect on the
		// next layout pass, such as the one the list's requestLayout triggers.
		if (transView.toolbarContainer != null) {
			((FrameLayout.LayoutParams) transView.toolbarContainer
					.getLayoutParams()).bottomMargin = valueAnima
					+ DisplayUtils.dpToPx(transView.context, 10.0F);
		}
	}

}
