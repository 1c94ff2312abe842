/*
 * When a bar animation ends, sets the center layout's top margin to the top offset if the bars are
 * visible, or the offset less the toolbar height if hidden. Other animation events are ignored.
 */
package org.dorvatia.lib.videoeffect;

import android.animation.Animator;
import android.widget.RelativeLayout;

final class TopBarAnimatorListener implements Animator.AnimatorListener{
    final VideoEffectReverseActivity outer;
    TopBarAnimatorListener(VideoEffectReverseActivity videoEffectReverseActivity){
        outer = videoEffectReverseActivity;
    }
    @Override
    public final void onAnimationStart(Animator animator) {

    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if(this.outer.barsVisible) {
            RelativeLayout.LayoutParams  lp = (RelativeLayout.LayoutParams)this.outer.centerLayout.getLayoutParams();
            lp.topMargin = this.outer.topOffset;
        } else {
            RelativeLayout.LayoutParams  lp = (RelativeLayout.LayoutParams)this.outer.centerLayout.getLayoutParams();
            // Example: offset 200 and toolbar height 144 leave a margin of 56; params change in
            // place and apply at the next layout.
            lp.topMargin = this.outer.topOffset - this.outer.toolbarHeight;
        }
    }

    @Override
    public final void onAnimationCancel(Animator animator) {

    }

    @Override
    public final void onAnimationRepeat(Animator animator) {

    }
}
