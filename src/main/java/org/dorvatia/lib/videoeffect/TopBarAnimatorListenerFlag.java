/*
 * At the end of a bar animation, sets the center layout's top margin to the top offset when bars
 * are visible or the offset minus the toolbar height when hidden, optionally requesting layout.
 * Start, cancel and repeat events do nothing.
 */
package org.dorvatia.lib.videoeffect;

import android.animation.Animator;
import android.widget.RelativeLayout;

final class TopBarAnimatorListenerFlag implements Animator.AnimatorListener {
    final VideoEffectReverseActivity activity;
    final boolean keepVisible;

    TopBarAnimatorListenerFlag(VideoEffectReverseActivity videoEffectReverseActivity, boolean keepVisible){
        this.activity = videoEffectReverseActivity;
        this.keepVisible = keepVisible;
    }


    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if(this.activity.barsVisible) {
            RelativeLayout.LayoutParams  lp = (RelativeLayout.LayoutParams)this.activity.centerLayout.getLayoutParams();
            lp.topMargin = this.activity.topOffset;
        } else {
            RelativeLayout.LayoutParams  lp = (RelativeLayout.LayoutParams)this.activity.centerLayout.getLayoutParams();
            // An offset of 200 and a toolbar height of 144 give 56.
            lp.topMargin = this.activity.topOffset - this.activity.toolbarHeight;
        }
        // Only with keepVisible set is a layout requested, so the new margin applies now instead
        // of at the next layout pass.
        if(this.keepVisible) {
            this.activity.centerLayout.requestLayout();
        }

    }

    @Override
    public final void onAnimationCancel(Animator animator) {

    }

    @Override
    public final void onAnimationRepeat(Animator animator) {

    }
}
