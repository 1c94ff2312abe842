/*
 * ViewDragHelper callback that lets only the preview's cover view be dragged horizontally. It pins
 * the cover's new left edge with a ConstraintSet and reports the position to the preview's
 * listener as a fraction of the track.
 */
package com.pribelio.videoeffecs.ui;

import android.support.constraint.ConstraintSet;
import android.support.v4.widget.ViewDragHelper;
import android.view.View;

final class PreviewDragCallback extends ViewDragHelper.Callback {

    final VMagicPreviewView preview;

    PreviewDragCallback(VMagicPreviewView preview) {
        this.preview = preview;
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        return child == this.preview.coverView;
    }

    @Override
    public final int clampViewPositionHorizontal(View child, int left, int dx) {
        if (child == this.preview.coverView) {
            // Left is clamped to 0..(width - coverWidth + padding); with width 500, cover 100 and
            // padding 10 the range is 0..410.
            return Math.min(Math.max(left, 0), (this.preview.getWidth() - this.preview.coverView.getWidth()) + this.preview.padding);
        }
        // Any other child is held at 0.
        return 0;
    }

    @Override
    public final void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        if (changedView == this.preview.coverView) {
            ConstraintSet set = new ConstraintSet();
            set.clone(this.preview);
            // 6 is ConstraintSet.START and 0 is PARENT_ID, so the cover's start is tied to the
            // parent's start with margin left.
            set.connect(changedView.getId(), 6, 0, 6, left);
            set.applyTo(this.preview);
            if (this.preview.listener != null) {
                // left is divided by the same bound as the clamp, so the range maps to 0..1; in
                // the example above, 205 gives 0.5.
                this.preview.listener.onProgress((((float) left) * 1.0f) / ((float) (this.preview.getWidth() - changedView.getWidth()) + this.preview.padding));
            }
        }
    }
}
