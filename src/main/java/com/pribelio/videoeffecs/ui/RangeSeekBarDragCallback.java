/*
 * ViewDragHelper callback for VRangeSeekBar's two handles. It keeps the handles from crossing each
 * other or leaving the bar, and pins the moved handle through the bar's shared ConstraintSet. The
 * bar then refreshes its preview and values before the listener is told.
 */
package com.pribelio.videoeffecs.ui;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

final class RangeSeekBarDragCallback extends ViewDragHelper.Callback {

    final VRangeSeekBar bar;

    RangeSeekBarDragCallback(VRangeSeekBar bar) {
        this.bar = bar;
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        return child == this.bar.leftHandle || child == this.bar.rightHandle;
    }

    @Override
    public final int clampViewPositionHorizontal(View child, int left, int dx) {
        if (child == this.bar.rightHandle) {
            // The right handle's left edge stays between the left handle's right edge and width -
            // rightWidth; with width 600, handles 40 wide and the left handle at 0, that is
            // 40..560.
            return Math.min(Math.max(this.bar.leftHandle.getRight(), left), this.bar.getWidth() - this.bar.rightHandle.getWidth());
        }
        // The left handle's left edge stays between 0 and rightHandle.left - leftWidth, so its
        // right edge can touch the right handle but not pass it.
        return Math.min(Math.max(left, 0), this.bar.rightHandle.getLeft() - this.bar.leftHandle.getWidth());
    }

    @Override
    public final void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        this.bar.constraints.clone(this.bar);
        if (changedView == this.bar.rightHandle) {
            // 7 is ConstraintSet.END: the right handle is tied by its end margin, width -
            // rightWidth - left, so 600 - 40 - 500 = 60.
            this.bar.constraints.connect(changedView.getId(), 7, 0, 7, this.bar.getWidth() - this.bar.rightHandle.getWidth() - left);
        } else {
            // 6 is ConstraintSet.START, so the left handle uses left directly as its start margin.
            this.bar.constraints.connect(changedView.getId(), 6, 0, 6, left);
        }
        this.bar.constraints.applyTo(this.bar);
        // updatePreview and updateValues run before the listener reads leftValue and rightValue.
        this.bar.updatePreview();
        this.bar.updateValues();
        if (this.bar.listener != null) {
            this.bar.listener.onRangeChanged(this.bar.leftValue, this.bar.rightValue);
        }
    }

    @Override
    public final void onViewReleased(View releasedChild, float xvel, float yvel) {
        if (this.bar.listener != null) {
            RangeChangeListener listener = this.bar.listener;
        }
    }
}
