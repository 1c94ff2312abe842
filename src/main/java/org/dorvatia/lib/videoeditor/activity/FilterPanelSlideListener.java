/*
 * Slides the filter panel sideways by writing each animated integer of a ValueAnimator to the
 * panel's FrameLayout left margin and requesting layout; it does nothing once filterPanel is null.
 */
package org.dorvatia.lib.videoeditor.activity;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

final class FilterPanelSlideListener implements ValueAnimator.AnimatorUpdateListener
{
    final VepVideoEditorActivity activity;
    
    FilterPanelSlideListener(final VepVideoEditorActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onAnimationUpdate(final ValueAnimator animator) {
        if (activity.filterPanel != null && animator != null) {
            final int intValue = (Integer) animator.getAnimatedValue();
            ((FrameLayout.LayoutParams) activity.filterPanel.getLayoutParams()).leftMargin = intValue;
            activity.filterPanel.requestLayout();
        }
    }
}
