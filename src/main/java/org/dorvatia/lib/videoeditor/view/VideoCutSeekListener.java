/*
 * Reacts to range changes on VideoCutView's seek bar. It scales both thumb values by pixelScale
 * into the view's leftValue and rightValue, updates the three time labels through formatTime, and
 * reports the range to the view's VideoCutCallback.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.View;

import org.dorvatia.lib.slideshow.view.OnRangeChangedListener;
import org.dorvatia.lib.slideshow.view.SsDoubleSeekBar2;

final class VideoCutSeekListener implements OnRangeChangedListener
{
  final VideoCutView cutView;
  
  VideoCutSeekListener(VideoCutView cutView) { this.cutView = cutView; }
  
    @Override
    public final void onRangeChanged(SsDoubleSeekBar2 seekBar2, float leftValue, float rightValue, boolean user)
    {
      // The old values are captured before they are overwritten, so the branch below can compare
      // them.
      int leftOld = this.cutView.leftValue;
      int rightOld = this.cutView.rightValue;
      // The scaled value is truncated. For example, with pixelScale 8000 a left value of 0.5 gives
      // 4000.
      this.cutView.leftValue = ((int)(this.cutView.pixelScale * leftValue));
      cutView.leftTimer.setVisibility(View.VISIBLE);
      cutView.leftTimer.setText(cutView.formatTime((int)(this.cutView.pixelScale * leftValue), false));
      cutView.rightValue = ((int)(cutView.pixelScale * rightValue));
      cutView.rightTimer.setVisibility(View.VISIBLE);
      cutView.rightTimer.setText(cutView.formatTime((int)(cutView.pixelScale * rightValue), false));
      // The span is scaled in one step, so it can differ by one from rightValue minus leftValue
      // after truncation.
      cutView.centerTimer.setText(cutView.formatTime((int)((rightValue - leftValue) * cutView.pixelScale), true));
      if (cutView.callback != null) {
        // This branch runs only for a change the user did not make, where the left value is
        // unchanged and either the right value changed or no drag is in progress. It reports the
        // right position as current and clears dragging. All other changes set dragging and report
        // the left position as current.
        if ((!user) && (leftOld == this.cutView.leftValue) && ((leftOld != this.cutView.leftValue) || (rightOld != this.cutView.rightValue) || (!cutView.dragging)))
        {
          cutView.dragging = false;
          cutView.callback.onCutRangeChanged((int)(cutView.pixelScale * rightValue), this.cutView.leftValue, cutView.rightValue);
        }
        else
        {
          cutView.dragging = true;
          cutView.callback.onCutRangeChanged((int)(cutView.pixelScale * leftValue), (int)(cutView.pixelScale * leftValue), (int)(cutView.pixelScale * rightValue));
        }
      }
      // After a user change, the left and right timers shown above are hidden again.
      if (user)
      {
        cutView.leftTimer.setVisibility(View.INVISIBLE);
        cutView.rightTimer.setVisibility(View.INVISIBLE);
      }
    }
}
