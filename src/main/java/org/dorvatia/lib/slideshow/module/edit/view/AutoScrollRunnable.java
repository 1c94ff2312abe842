/*
 * Repeating scroll step while dragging in a DragGridView. When moveY is past bottomEdge or above
 * topEdge, it reposts owner.scrollRunnable every 25 ms and shifts the dragged row by 80 px;
 * otherwise it cancels the repost.
 */
package org.dorvatia.lib.slideshow.module.edit.view;

import android.view.View;

/**
 * 拖动时，滚动
 */
final class AutoScrollRunnable implements Runnable {
	
	final DragGridView owner;

	AutoScrollRunnable(DragGridView _owner) {
		owner = _owner;
	}

	@Override
	public final void run() {
		
		int scrollDeltaY = 0;
		
		if (owner.moveY > owner.bottomEdge) {
			scrollDeltaY = -80;
			owner.handler.postDelayed(owner.scrollRunnable, 25L);
		} else if ((owner.moveY) < owner.topEdge) {
			scrollDeltaY = 80;
			owner.handler.postDelayed(owner.scrollRunnable, 25L);
		} else {
			scrollDeltaY = 0;
			owner.handler.removeCallbacks(owner.scrollRunnable);
		}
		
		owner.moveDragItem(owner.moveX, owner.moveY);
		// getChildAt takes an index among the visible children, so the position is offset by the
		// first visible one; an off-screen row gives null and no scroll.
		View firstView = owner.getChildAt(owner.dragPosition - owner.getFirstVisiblePosition());
		if (firstView != null) {
			owner.smoothScrollToPositionFromTop(owner.dragPosition,scrollDeltaY + firstView.getTop());
		}
	}
}
