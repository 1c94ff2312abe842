/*
 * Shrinks a view's layout height from a fixed start to zero, then hides the view and marks the
 * owning item as not opened. Each frame requests layout so the views around it reflow.
 */
package org.dorvatia.expandable;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * <p>
 * Collapse Animation<BR>
 * </p>
 */
final class CollapseAnimation extends Animation {
	final VepExExpandableLayoutItem item;
	final View view;
	final int targetHeight;

	CollapseAnimation(final VepExExpandableLayoutItem item, final View v, final int targetHeight) {
		super();
		this.item = item;
		this.view = v;
		this.targetHeight = targetHeight;
	}

	@Override
	protected final void applyTransformation(final float interpolatedTime, final Transformation t) {
		if (interpolatedTime == 1) {
			view.setVisibility(View.GONE);
			
			item.opened = false;
		} else {
			// With targetHeight 200 at interpolatedTime 0.25 this gives 200 - 50 = 150; the final
			// frame skips this and hides the view instead.
			view.getLayoutParams().height = targetHeight - (int) (targetHeight * interpolatedTime);
			
			view.requestLayout();
		}
	}

	@Override
	public final boolean willChangeBounds() {
		return true;
	}
}
