/*
 * Reacts to ReverseCutBarView's double seek bar. It scales both offsets by scaleFactor into
 * leftValue and rightValue, writes the two thumb labels and the selected-length label through
 * formatTime, and then reports to the host callback. The host's rangeLocked flag carries state
 * between calls and decides which value the callback gets as its first argument.
 */
package org.dorvatia.lib.videoeffect.view;

import android.view.View;

import org.dorvatia.lib.slideshow.view.OnRangeChangedListener;
import org.dorvatia.lib.slideshow.view.SsDoubleSeekBar2;

final class CutBarRangeListener implements OnRangeChangedListener {

    CutBarRangeListener(ReverseCutBarView host) {
        this.host = host;
    }

    final ReverseCutBarView host;

    @Override
    public final void onRangeChanged(SsDoubleSeekBar2 view, float leftOffset, float rightOffest, boolean isFromUser) {
        // Check for change
        final int currLeft = this.host.leftValue;
        final int currRight = this.host.rightValue;

        // The int cast truncates, so an offset of 2.5 with scaleFactor 1000 gives 2500.
        this.host.leftValue = (int) (leftOffset * this.host.scaleFactor);
        this.host.leftTimerView.setVisibility(View.VISIBLE);
        this.host.leftTimerView.setText(this.host.formatTime((int)(leftOffset * this.host.scaleFactor), false));

        this.host.rightValue = (int) (rightOffest * this.host.scaleFactor);
        this.host.rightTimerView.setVisibility(View.VISIBLE);
        this.host.rightTimerView.setText(this.host.formatTime((int)(rightOffest * this.host.scaleFactor), false));

        // Selected duration
        this.host.centerTimerView.setText(this.host.formatTime((int) ((rightOffest - leftOffset) * this.host.scaleFactor), true));

        final CutBarCallback callback = this.host.callback;

        if (callback != null) {
            // The first argument is the left value when the change came from the user, when the
            // left value moved, or when neither value moved while the range was locked; that path
            // also sets the lock. Otherwise (not from the user, left unchanged, and either the
            // right value moved or the range was unlocked) the first argument is the right value
            // and the lock clears.
            if (isFromUser || currLeft != this.host.leftValue ||
                    (currLeft == this.host.leftValue &&
                            currRight == this.host.rightValue &&
                            this.host.rangeLocked)) {
                this.host.rangeLocked = true;
                callback.onRangeChanged((int) (leftOffset * this.host.scaleFactor),
                        (int) (leftOffset * this.host.scaleFactor),
                        (int) (rightOffest * this.host.scaleFactor));
            } else {
                this.host.rangeLocked = false;
                callback.onRangeChanged((int) (rightOffest * this.host.scaleFactor),
                        (int) (leftOffset * this.host.scaleFactor),
                        (int) (rightOffest * this.host.scaleFactor));
            }
        }

        // Hide the timer labels
        if (isFromUser) {
            // The labels shown above stay visible only for changes that did not come from the
            // user.
            this.host.leftTimerView.setVisibility(View.INVISIBLE);
            this.host.rightTimerView.setVisibility(View.INVISIBLE);
        }
    }
}
