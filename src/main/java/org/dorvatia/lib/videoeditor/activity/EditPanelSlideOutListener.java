/*
 * Slides the edit panel out the same way, writing each animated value to its left margin. On the
 * frame whose value equals targetMargin, it takes the panel out of the root layout, resets it and
 * tells the activity it was dismissed; the edit view is reset but not set to null.
 */
package org.dorvatia.lib.videoeditor.activity;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

final class EditPanelSlideOutListener implements ValueAnimator.AnimatorUpdateListener
{
    final VepVideoEditorActivity activity;
    final int targetMargin;
    
    EditPanelSlideOutListener(final VepVideoEditorActivity activity, final int targetMargin) {
        this.activity = activity;
        this.targetMargin = targetMargin;
    }
    
    @Override
    public final void onAnimationUpdate(final ValueAnimator animator) {
        if (activity.editView != null) {
            final int intValue = (Integer) animator.getAnimatedValue();
            ((FrameLayout.LayoutParams) activity.editView.getLayoutParams()).leftMargin = intValue;
            activity.editView.requestLayout();
            // Once the panel has slid out, detach and release it
            if (intValue == targetMargin && activity.editView != null) {
                // The index check skips removeView when the panel is already detached.
                if (activity.rootLayout.indexOfChild(activity.editView) >= 0) {
                    activity.rootLayout.removeView(activity.editView);
                }
                activity.editView.reset();
                VepVideoEditorActivity.onEditViewDismissed(activity);
            }
        }
    }
}
