/*
 * Animator update callback that moves two views in step by rewriting their FrameLayout left
 * margins from one int animated value, so the two stay exactly one screen width apart. Side 1
 * moves both toward the left; any other side moves both toward the right.
 */
package org.dorvatia.lib.videoeffect;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.FrameLayout;

final class MarginAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    final VideoEffectReverseActivity activity;
    final int side;
    final View leftView, rightView;

    MarginAnimationListener(VideoEffectReverseActivity activity, int side, View leftView, View rightView) {
        this.activity = activity;
        this.side = side;
        this.leftView = leftView;
        this.rightView = rightView;
    }

    // Slides both views horizontally by shifting their left margins
    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Needs an int-valued animator, and both views need FrameLayout.LayoutParams, or the casts
        // fail.
        int value = (Integer) animation.getAnimatedValue();
        if (this.side == 1) {
            if (leftView != null) {
                FrameLayout.LayoutParams leftParam = (FrameLayout.LayoutParams) leftView.
                        getLayoutParams();
                // With a 1080-pixel screen and value 300 the left view sits at -300 and the right
                // at 780; at 1080 the right view fills the screen.
                leftParam.leftMargin = -value;
                leftView.requestLayout();
            }
            if (rightView != null) {
                FrameLayout.LayoutParams rightParam = (FrameLayout.LayoutParams) rightView.
                        getLayoutParams();
                rightParam.leftMargin = this.activity.screenWidth - value;
                rightView.requestLayout();
            }
        } else {
            if (leftView != null) {
                FrameLayout.LayoutParams leftParam = (FrameLayout.LayoutParams) leftView.
                        getLayoutParams();
                // Mirror case: value 300 puts the left view at 300 and the right at -780, so the
                // right view enters from the left edge.
                leftParam.leftMargin = value;
                leftView.requestLayout();
            }
            if (rightView != null) {
                FrameLayout.LayoutParams rightParam = (FrameLayout.LayoutParams) rightView.
                        getLayoutParams();
                rightParam.leftMargin = value - this.activity.screenWidth;
                rightView.requestLayout();
            }
        }
    }
}
