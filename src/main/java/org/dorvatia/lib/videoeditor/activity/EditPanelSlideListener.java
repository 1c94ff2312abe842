/*
 * Slides the edit panel sideways: on each frame of a ValueAnimator, the animated integer becomes
 * the panel's FrameLayout left margin and a new layout is requested. Nothing happens once the
 * activity has no edit view.
 */
package org.dorvatia.lib.videoeditor.activity;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

final class EditPanelSlideListener implements ValueAnimator.AnimatorUpdateListener
{
    final VepVideoEditorActivity activity;
    
    EditPanelSlideListener(final VepVideoEditorActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onAnimationUpdate(final ValueAnimator animator) {
        if (activity.editView != null && animator != null) {
            final int intValue = (Integer) animator.getAnimatedValue();
            ((FrameLayout.LayoutParams) activity.editView.getLayoutParams()).leftMargin = intValue;
            activity.editView.requestLayout();
        }
    }
}
