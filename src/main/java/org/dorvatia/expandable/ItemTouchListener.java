/*
 * A touch on an opened item closes it when the finger lifts, and records that the user closed it.
 * A press on an opened item is reported as consumed.
 */
package org.dorvatia.expandable;

import android.view.MotionEvent;
import android.view.View;

/**
 * <p>
 * リストアイテムのタッチリスナ<BR>
 * </p>
 */
final class ItemTouchListener implements View.OnTouchListener {
	final VepExExpandableLayoutItem item;

	ItemTouchListener(final VepExExpandableLayoutItem item) {
		this.item = item;
	}

	@Override
	public final boolean onTouch(final View v, final MotionEvent event) {
		boolean result = false;

		if (item.isOpened() && event.getAction() == MotionEvent.ACTION_UP) {
			item.close();

			// This flag stops ExpandableScrollListener from re-expanding this item during later
			// scrolls.
			item.closedByUser = true;
		}

		if (item.isOpened() && event.getAction() == MotionEvent.ACTION_DOWN) {
			result = true;
		}

		return result;
	}
}
