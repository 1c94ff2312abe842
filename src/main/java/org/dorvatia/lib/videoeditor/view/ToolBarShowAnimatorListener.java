package org.dorvatia.lib.videoeditor.view;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

/**
 * Slides the edit tool bar in: its left margin goes from the full width down to 0 as the
 * animation runs from 0 to width.
 */
final class ToolBarShowAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final VeBaseEditView outer;
    final int width;

    ToolBarShowAnimatorListener(VeBaseEditView view, int width) {
        this.outer = view;
        this.width = width;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        ((FrameLayout.LayoutParams) outer.editToolBar.getLayoutParams()).leftMargin = width - (Integer) animator.getAnimatedValue();
        outer.editToolBar.requestLayout();
    }
}
