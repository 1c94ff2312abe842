/*
 * Horizontal timeline RecyclerView where every item has the same width: the MediaListAdapter
 * thumbnail size plus the LinearSpacingDecoration spacing. scrollToItem turns a playback time into
 * a pixel target and scrolls by its distance from the current offset. getTotalDuration and
 * getCurrentIndex turn the current offset back into a time and an item index. All three rely on
 * getScrollOffset, which derives the offset from the first visible child or, when there is no
 * layout manager or child, from the scroll fraction.
 */
package com.pribelio.videoeffecs.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.pribelio.videoeffecs.a.LinearSpacingDecoration;
import com.pribelio.videoeffecs.mediaadapters.MediaListAdapter;
import org.dorvatia.lib.res.VepMediaItemRes;
import org.dorvatia.lib.res.VepVideoMediaItem;
import org.dorvatia.lib.utils.DisplayUtils;
import org.dorvatia.lib.videoeditor.activity.TimelineListener;

public class VideoRecyclerView extends RecyclerView {

	static final Interpolator sInterpolator = new LinearInterpolator();

	/**
	 * While true, scrollToItem records the time without scrolling.
	 */
	private boolean scrollLocked = false;

	/**
	 * Screen width from the first two constructors, or 0 with the three-argument one;
	 * getScrollOffset uses half of it.
	 */
	int centerOffset = 0;

	private VideoScrollCallback scrollListener;

	private LinearSpacingDecoration itemDecoration;

	/**
	 * Last time given to scrollToItem.
	 */
	private int scrollPosition = 0;
	private int accumulatedDx = 0;
	private int accumulatedDy = 0;


	TimelineListener listener = null;

	public VideoRecyclerView(final Context context) {
		super(context);
		centerOffset = DisplayUtils.getScreenWidth(context);
	}

	public VideoRecyclerView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		centerOffset = DisplayUtils.getScreenWidth(context);
	}

	public VideoRecyclerView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
	}

	public final boolean isScrollLocked() {
		return scrollLocked;
	}

	public final void setScrollLocked(final boolean scrollLocked) {
		this.scrollLocked = scrollLocked;
	}

	/**
	 * Keeps a reference to the last LinearSpacingDecoration added, because getItemWidth() needs its
	 * spacing. Other decorations are added but not kept.
	 */
	@Override
	public void addItemDecoration(final RecyclerView.ItemDecoration decor) {
		super.addItemDecoration(decor);
		if (decor instanceof LinearSpacingDecoration) {
			itemDecoration = (LinearSpacingDecoration) decor;
		}
	}

	/**
	 * index is compared with summed video durations, so it is a time. The last adapter item is
	 * left out of the search, and it is the default target when no earlier item holds the time.
	 */
	public final void scrollToItem(final int index) {
		if (!scrollLocked) {
			// find the item containing the given time and scroll the timeline to that point
			final int scrollOffset = getScrollOffset();

			int offset = 0;
			int currentIndex = getAdapter().getItemCount() - 1;
			int destinationItemDuration = 0;
			// Non-video items count as duration 0 and are passed over. Durations 2000 and 3000
			// with index 2500 stop at item 1 with offset 5000.
			for (int i = 0; i < getAdapter().getItemCount() - 1; i++) {
				final MediaListAdapter adapter = ((MediaListAdapter) getAdapter());
				if (adapter.getMediaItem(i) instanceof VepVideoMediaItem) {
					destinationItemDuration = (int) ((VepVideoMediaItem) adapter.getMediaItem(i)).getDuration2();
				} else {
					destinationItemDuration = 0;
				}
				if (index < destinationItemDuration + offset) {
					offset = offset + destinationItemDuration;
					currentIndex = i;
					break;
				}
				offset = offset + destinationItemDuration;
			}

			// Time played in the found item: 3000 - (5000 - 2500) = 500 in the example.
			int destinationItemCurrentX = (offset - index);
			destinationItemCurrentX = destinationItemDuration - destinationItemCurrentX;


			int start = 0;
			// With fixed widths an item's start is its index times the width, so item 1 at width
			// 100 starts at pixel 100.
			if (currentIndex > 0) {
				start = currentIndex * getItemWidth();
			}
			final int contentWidth = destinationItemDuration;
			if (destinationItemCurrentX > contentWidth) {
				destinationItemCurrentX = contentWidth;
			}
			// In the example: 100 + 500/3000 * 100 = 116; subtracting the current offset gives the
			// relative distance scrollBy needs.
			offset = start + (int) (destinationItemCurrentX * 1.0f / contentWidth * getItemWidth());
			offset = offset - scrollOffset;
			// Within 150 time units of the item's end, the remaining share of the width is added,
			// moving the target to about the item's right edge.
			if (destinationItemCurrentX + 150 > destinationItemDuration && destinationItemDuration >= destinationItemCurrentX) {
				offset = (int) (offset + (destinationItemDuration - destinationItemCurrentX) * 1.0f / destinationItemDuration * getItemWidth());
			}
			scrollBy(offset, 0);
			accumulatedDx = 0;
			accumulatedDy = 0;
			scrollPosition = index;

		} else if (scrollPosition != index) {
			scrollPosition = index;
		}
	}

	/**
	 * Width of a single cell, which is the thumbnail plus decoration spacing. A
	 * LinearSpacingDecoration must have been added before this is called.
	 */
	private int getItemWidth() {
		return ((MediaListAdapter) getAdapter()).getThumbnailSize() + itemDecoration.getSpacing();
	}

	public final void setListener(final TimelineListener listener) {
		this.listener = listener;
	}


	public final VideoScrollCallback getScrollListener() {
		return scrollListener;
	}

	public final void setScrollListener(final VideoScrollCallback scrollListener) {
		this.scrollListener = scrollListener;
	}

	/**
	 * Converts the current pixel offset into a time. Each whole item before the offset adds its
	 * trimmed length (end minus start once isReady) or else its full duration, and the partly
	 * passed item adds a share. With width 100 and offset 250, items 0 and 1 are summed and then
	 * half of item 2 is added. An offset of 0 or less gives 0.
	 */
	public final int getTotalDuration() {
		int total = 0;
		final MediaListAdapter adapter = (MediaListAdapter) getAdapter();
		final int currentOffset = getScrollOffset();
		if (currentOffset > 0) {
			final int offsetx = getItemWidth();
			final int last = currentOffset % offsetx;
			final int start = currentOffset / offsetx;
			for (int i = 0; i < start; i++) {
				final VepMediaItemRes mc = adapter.getMediaItem(i);
				if (mc instanceof VepVideoMediaItem) {
					final VepVideoMediaItem videoItem = (VepVideoMediaItem) mc;
					if (videoItem.isReady()) {
						total += videoItem.getEndTime() - videoItem.getStartTime();
					} else {
						total += videoItem.getDuration2();
					}
				}
			}
			if (last != 0) {
				final VepMediaItemRes mr = adapter.getMediaItem(start);
				if (mr != null) {
					long partDuration = 0;
					if (mr instanceof VepVideoMediaItem) {
						final VepVideoMediaItem videoItem = (VepVideoMediaItem) mr;
						if (videoItem.isReady()) {
							partDuration = videoItem.getEndTime() - videoItem.getStartTime();
						} else {
							partDuration = videoItem.getDuration2();
						}
					}
					// The share is partDuration * last / offsetx; with a 4000 duration and 50 of
					// 100 pixels passed, 2000 is added.
					total = (int) (partDuration * last * 1.0f / offsetx + total);
				}
			}
		}
		return total;
	}

	/**
	 * Rounds offset / width up, clamps the result to 1 through itemCount - 1, then subtracts 1.
	 * With width 100 and 5 items: offset 0 gives 0, offset 250 gives 2, and offset 900 is clamped
	 * to 4 and gives 3.
	 */
	public final int getCurrentIndex() {
		int start = (int) Math.ceil(getScrollOffset() * 1.0f / getItemWidth());
		if (start == 0) {
			start = 1;
		}
		if (start > getAdapter().getItemCount() - 1) {
			start = getAdapter().getItemCount() - 1;
		}
		start--;
		return start;
	}

	/**
	 * Both fallbacks scale the scroll fraction by the width of all items but the last, (count - 1)
	 * * width. Otherwise the offset is rebuilt from the first visible position and the decorated
	 * right edge of the first child, shifted by half of centerOffset.
	 */
	private int getScrollOffset() {
		final LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();

		if (manager == null) {
			return (int) (getScrollFraction() * ((getAdapter().getItemCount() - 1) * getItemWidth()));
		}

		final int firstVisiblePosition = manager.findFirstVisibleItemPosition();
		final View firstChild = getChildAt(0);
		if (firstChild == null) {
			return (int) (getScrollFraction() * ((getAdapter().getItemCount() - 1) * getItemWidth()));
		}

		final int itemWidth = getItemWidth();
		final int childRight = manager.getDecoratedRight(firstChild);
		int offset;
		final int startPositionX = firstVisiblePosition * itemWidth;

		// Example with width 100 and centerOffset 1080: position 3 with right edge 40 gives 100 -
		// 40 + 300 + 540 = 900, and position 0 with right edge 600 gives -(0 + 600 - 640) = 40.
		if (childRight > itemWidth) {
			offset = startPositionX + childRight - (centerOffset/2 + itemWidth);
			offset = offset * -1;
		} else {
			offset = itemWidth - childRight + startPositionX + centerOffset/2;
		}

		return offset;
	}

	private float getScrollFraction() {
		// Current scroll as a fraction of the scrollable distance (range minus extent): 0 at the
		// start and 1 at the end.
		return (computeHorizontalScrollOffset() * 1.0f / (computeHorizontalScrollRange() - computeHorizontalScrollExtent()));
	}
}
