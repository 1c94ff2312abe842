/*
 * When a bar animation ends, sets the top layout's top margin to 0 if the bars are visible or to
 * minus the toolbar height if hidden, and can request a layout at once. Start, cancel and repeat
 * events are ignored.
 */
package org.dorvatia.lib.videoeffect;

import android.animation.Animator;
import android.widget.RelativeLayout;

final class BottomBarAnimatorListenerFlag implements Animator.AnimatorListener{
    final VideoEffectReverseActivity activity;
    final boolean keepVisible;

    BottomBarAnimatorListenerFlag(VideoEffectReverseActivity videoEffectReverseActivity, boolean keepVisible){
        this.activity = videoEffectReverseActivity;
        this.keepVisible = keepVisible;
    }

    @Override
    public final void onAnimationStart(Animator animator) {

    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if(this.activity.barsVisible) {
            RelativeLayout.LayoutParams  lp = (RelativeLayout.LayoutParams)this.activity.topLayout.getLayoutParams();
            lp.topMargin = 0;
        } else {
            RelativeLayout.LayoutParams  lp = (RelativeLayout.LayoutParams)this.activity.topLayout.getLayoutParams();
            // With a toolbar height of 144 this margin is -144.
            lp.topMargin = -this.activity.toolbarHeight;
        }
        // Only when keepVisible is set is a layout requested, applying the margin now rather than
        // at the next layout pass.
        if(this.keepVisible) {
            this.activity.topLayout.requestLayout();
        }
    }

    @Override
    public final void onAnimationCancel(Animator animator) {

    }

    @Override
    public final void onAnimationRepeat(Animator animator) {

    }
}
