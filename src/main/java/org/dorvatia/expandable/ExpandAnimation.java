/*
 * Grows a view's layout height from zero toward a fixed target, requesting layout each frame so
 * the views around it reflow.
 */
package org.dorvatia.expandable;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * <p>
 * Expand Animation<BR>
 * </p>
 */
final class ExpandAnimation extends Animation {
	final VepExExpandableLayoutItem item;
	final View view;
	final int targetHeight;
	
	ExpandAnimation(final VepExExpandableLayoutItem item, final View v, final int targetHeight) {
		super();
		this.item = item;
		this.view = v;
		this.targetHeight = targetHeight;
	}

	@Override
	protected final void applyTransformation(final float interpolatedTime, final Transformation t) {
		// Mid-animation the height is a share of the target, e.g. 0.5 of 300 gives 150; the last
		// frame switches to WRAP_CONTENT so the view settles at its own measured size.
		view.getLayoutParams().height = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (targetHeight * interpolatedTime);
		
		view.requestLayout();
	}

	@Override
	public final boolean willChangeBounds() {
		return true;
	}
}
