/*
 * When a bar animation ends, fixes the top layout's top margin to its final value: 0 when the bars
 * are visible, or minus the toolbar height when hidden, which moves it upward. Start, cancel and
 * repeat are ignored.
 */
package org.dorvatia.lib.videoeffect;

import android.animation.Animator;
import android.widget.RelativeLayout;

final class BottomBarAnimatorListener implements Animator.AnimatorListener{
    final VideoEffectReverseActivity outer;
    BottomBarAnimatorListener(VideoEffectReverseActivity videoEffectReverseActivity){
        outer = videoEffectReverseActivity;
    }
    @Override
    public final void onAnimationStart(Animator animator) {

    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if(this.outer.barsVisible) {
            RelativeLayout.LayoutParams  lp = (RelativeLayout.LayoutParams)this.outer.topLayout.getLayoutParams();
            lp.topMargin = 0;
        } else {
            RelativeLayout.LayoutParams  lp = (RelativeLayout.LayoutParams)this.outer.topLayout.getLayoutParams();
            // A toolbar height of 144 gives -144; the params are changed in place and apply at the
            // next layout.
            lp.topMargin = -this.outer.toolbarHeight;
        }
    }

    @Override
    public final void onAnimationCancel(Animator animator) {

    }

    @Override
    public final void onAnimationRepeat(Animator animator) {

    }
}
