/*
 * Animator listener that fixes the center layout's top margin once the bar slide animation ends.
 * It reads activity.barVisible to choose the final position, then requests a new layout so the
 * margin takes effect.
 */
package org.dorvatia.lib.videoeditor.activity;

import android.animation.Animator;
import android.widget.RelativeLayout;

final class LayoutAnimatorListener
  implements Animator.AnimatorListener
{
  final boolean relayoutOnEnd;
  final VepVideoEditorActivity activity;
  
  LayoutAnimatorListener(VepVideoEditorActivity activity)
  {
    this.activity = activity;
    this.relayoutOnEnd = true;
  }
  
  @Override
  public final void onAnimationStart(Animator animator) {}
  
  @Override
  public final void onAnimationEnd(Animator animator)
  {
    // With the bar shown, the margin equals topBarHeight. With it hidden, the margin shrinks by
    // slideDistance; for example, 120 minus 80 gives 40.
    if (this.activity.barVisible) {
      ((RelativeLayout.LayoutParams)this.activity.centerLayout.getLayoutParams()).topMargin = this.activity.topBarHeight;
    } else {
      ((RelativeLayout.LayoutParams)this.activity.centerLayout.getLayoutParams()).topMargin = (this.activity.topBarHeight - this.activity.slideDistance);
    }
    // The constructor always sets relayoutOnEnd to true, so requestLayout always runs here.
    if (this.relayoutOnEnd) {
      this.activity.centerLayout.requestLayout();
    }
  }
  
  @Override
  public final void onAnimationCancel(Animator animator) {}
  
  @Override
  public final void onAnimationRepeat(Animator animator) {}
}
