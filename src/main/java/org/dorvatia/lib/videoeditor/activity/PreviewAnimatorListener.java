/*
 * Animator listener that, when the animation ends, sets the center layout's top margin from the
 * bar state. The margin is topBarHeight while the bar is visible and topBarHeight minus
 * slideDistance while it is hidden. It only changes the layout params and does not call
 * requestLayout, so the new margin appears on the next layout pass.
 */
package org.dorvatia.lib.videoeditor.activity;

import android.animation.Animator;
import android.widget.RelativeLayout;

final class PreviewAnimatorListener
  implements Animator.AnimatorListener
{
  final VepVideoEditorActivity activity;
  
  PreviewAnimatorListener(VepVideoEditorActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onAnimationStart(Animator animator) {}
  
  @Override
  public final void onAnimationEnd(Animator animator)
  {
    if (this.activity.barVisible) {
      ((RelativeLayout.LayoutParams)this.activity.centerLayout.getLayoutParams()).topMargin = this.activity.topBarHeight;
    } else {
      ((RelativeLayout.LayoutParams)this.activity.centerLayout.getLayoutParams()).topMargin = (this.activity.topBarHeight - this.activity.slideDistance);
    }
  }
  
  @Override
  public final void onAnimationCancel(Animator animator) {}
  
  @Override
  public final void onAnimationRepeat(Animator animator) {}
}
