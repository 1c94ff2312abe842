/*
 * Slides the activity's transEditView by writing each animated integer into its FrameLayout left
 * margin and requesting a new layout. No change is made while the view or the animation is null.
 */
package org.dorvatia.lib.videoeditor.activity;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

final class MarginAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    
    final VepVideoEditorActivity activity;
    
    MarginAnimatorListener(VepVideoEditorActivity activity){
    	this.activity = activity;
    }
    
    @Override
	public void onAnimationUpdate(ValueAnimator animation) {
		if (activity.transEditView != null && animation != null) {
			// The animator must produce Integer values, as an int animator does; any other type
			// makes this cast throw.
			final int value = (Integer) animation.getAnimatedValue();
			// The view must sit in a FrameLayout, because its layout params are cast to
			// FrameLayout.LayoutParams.
			final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) activity.transEditView
					.getLayoutParams();
			params.leftMargin = value;
			// Setting the margin field alone does not move the view; requestLayout applies it.
			activity.transEditView.requestLayout();
		}
	}
		
}
