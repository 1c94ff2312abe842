/*
 * While the list scrolls, keeps visible items in step with the list's single expandedPosition. Any
 * opened item elsewhere is collapsed, and the item at that position is expanded again unless the
 * user closed it. The state saved in onScrollStateChanged makes onScroll act only while scrolling.
 */
package org.dorvatia.expandable;

import android.widget.AbsListView;

/**
 * <p>
 * ExpandableListenView を                   Scroll するためのScroll Listener<BR>
 * </p>
 */
public final class ExpandableScrollListener implements AbsListView.OnScrollListener {
	final VepExExpandableLayoutListView listView;
	private int scrollState;

	public ExpandableScrollListener(final VepExExpandableLayoutListView lv) {
		this.listView = lv;
		this.scrollState = SCROLL_STATE_IDLE;
	}

	public final void onScrollStateChanged(final AbsListView view, final int scrollState) {
		this.scrollState = scrollState;

	}

	public final void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
		if (this.scrollState != SCROLL_STATE_IDLE) {
			for (int i = 0; i < listView.getChildCount(); i++) {
				final VepExExpandableLayoutItem item = (VepExExpandableLayoutItem) listView.getChildAt(i).findViewWithTag(VepExExpandableLayoutItem.class.getName());

				// expandedPosition is an adapter position; subtracting the first visible position
				// gives a child index, e.g. 12 - 10 = child 2.
				if (item.isOpened() && i != listView.expandedPosition - listView.getFirstVisiblePosition()) {
					item.collapse();
				} else if (!item.isClosedByUser() && !item.isOpened() && i == listView.expandedPosition - listView.getFirstVisiblePosition()) {
					item.expand();
				}
			}
		}
	}
}
