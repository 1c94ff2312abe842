/*
 * Reacts to range changes on RotateCutView's seek bar. It scales both thumb values by pixelScale
 * into the view's leftValue and rightValue, shows them and their span through formatTime, and
 * reports the result to the view's ImageListListener together with the selected resource.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.View;

import org.dorvatia.lib.slideshow.view.OnRangeChangedListener;
import org.dorvatia.lib.slideshow.view.SsDoubleSeekBar2;

final class RotateCutSeekListener
    implements OnRangeChangedListener
{
  final RotateCutView rotateView;
  
  RotateCutSeekListener(RotateCutView rotateView) {
    this.rotateView = rotateView; }
  
    @Override
    public final void onRangeChanged(SsDoubleSeekBar2 seekBar2, float leftValue, float rightValue, boolean user)
    {
      // The old values are captured before they are overwritten, so the branch below can tell
      // whether the left thumb moved.
      int leftOld = this.rotateView.leftValue;
      int rightOld = this.rotateView.rightValue;
      // The scaled value is truncated. For example, with pixelScale 10000 a left value of 0.25
      // gives 2500.
      this.rotateView.leftValue = ((int)(this.rotateView.pixelScale * leftValue));
      rotateView.leftTimer.setVisibility(View.VISIBLE);
      rotateView.leftTimer.setText(rotateView.formatTime(((int)(this.rotateView.pixelScale * leftValue)), false));
      rotateView.rightValue = ((int)(rotateView.pixelScale * rightValue));
      rotateView.rightTimer.setVisibility(View.VISIBLE);
      rotateView.rightTimer.setText(rotateView.formatTime(((int)(this.rotateView.pixelScale * rightValue)), false));
      // The span is scaled once, so it can differ by one from rightValue minus leftValue. With a
      // scale of 10, left 0.19 and right 0.31 give 1 and 3, but a span of 1.
      rotateView.centerTimer.setText(rotateView.formatTime(((int)((rightValue - leftValue) * this.rotateView.pixelScale)), true));
      if (rotateView.callback != null) {
        // The first branch runs only for a change the user did not make, where the left value is
        // unchanged and either the right value changed or no drag is in progress. It clears
        // dragging and reports the right position as current. Every other change sets dragging and
        // reports the left position.
        if ((!user) && (leftOld == this.rotateView.leftValue) && ((leftOld != this.rotateView.leftValue) || (rightOld != this.rotateView.rightValue) || (!this.rotateView.dragging)))
        {
         rotateView.dragging = false;
          this.rotateView.callback.onItemChanged(this.rotateView.selectedRes, ((int)(rotateView.pixelScale * rightValue)), this.rotateView.leftValue, rotateView.rightValue);
        }
        else
        {
          this.rotateView.dragging = true;
          this.rotateView.callback.onItemChanged(this.rotateView.selectedRes, ((int)(rotateView.pixelScale * leftValue)), (int)(rotateView.pixelScale * leftValue), (int)(rotateView.pixelScale * rightValue));
        }
      }
      // For user changes, the timers that were just shown are hidden again, leaving only the
      // center label.
      if (user)
      {
        rotateView.leftTimer.setVisibility(View.INVISIBLE);
        rotateView.rightTimer.setVisibility(View.INVISIBLE);
      }
    }
}
