/*
 * Starts a drag on the owning DragGridView: it sets isDragging, vibrates 50 ms, hides the source
 * view and builds the floating drag image at the down point.
 */
package org.dorvatia.lib.slideshow.module.edit.view;

import android.view.View;

/**
 * 长按拖动开始
 */
final class DragStartRunnable implements Runnable {
	
	final DragGridView owner;

	DragStartRunnable(DragGridView _owner) {
		owner = _owner;
	}

	@Override
	public final void run() {
		
		owner.isDragging = true;
		
		owner.vibrator.vibrate(50);
		owner.dragSource.setVisibility(View.INVISIBLE);
		owner.createDragImage(owner.dragBitmap, owner.downX, owner.downY);
	}
}
