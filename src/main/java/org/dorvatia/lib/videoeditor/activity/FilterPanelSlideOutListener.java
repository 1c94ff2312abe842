/*
 * Slides the filter panel out. On the frame whose animated value equals targetMargin, it detaches
 * the panel from the root layout, releases it and sets filterPanel to null.
 */
package org.dorvatia.lib.videoeditor.activity;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

final class FilterPanelSlideOutListener implements ValueAnimator.AnimatorUpdateListener
{
    final VepVideoEditorActivity activity;
    final int targetMargin;
    
    FilterPanelSlideOutListener(final VepVideoEditorActivity activity, final int targetMargin) {
        this.activity = activity;
        this.targetMargin = targetMargin;
    }
    
    @Override
    public final void onAnimationUpdate(final ValueAnimator animator) {
        if (activity.filterPanel != null) {
            final int intValue = (Integer) animator.getAnimatedValue();
            ((FrameLayout.LayoutParams) activity.filterPanel.getLayoutParams()).leftMargin = intValue;
            activity.filterPanel.requestLayout();
            // Once the panel has slid out, detach and release it
            if (intValue == targetMargin && activity.filterPanel != null) {
                if (activity.rootLayout.indexOfChild(activity.filterPanel) >= 0) {
                    activity.rootLayout.removeView(activity.filterPanel);
                }
                activity.filterPanel.release();
                // Clearing the field makes later frames of this animation do nothing, and the null
                // checks in FilterApplyListener then skip dismissing it.
                activity.filterPanel = null;
            }
        }
    }
}
