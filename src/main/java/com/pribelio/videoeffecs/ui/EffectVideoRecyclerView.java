/*
 * Horizontal timeline RecyclerView that turns a playback time into a scroll and turns its current
 * position back into a time. scrollToItem walks the EffectListAdapter's items, summing their
 * durations to find the item that holds the time. It takes that item's start pixel from the
 * adapter's NodeList and its width from the widths cached in addItemDecoration, then scrolls by
 * the distance from paddingOffset. getTotalDuration does the reverse by asking the NodeList for
 * the time at paddingOffset. Flinging is disabled, so the position moves only by dragging or by
 * scrollToItem.
 */
package com.pribelio.videoeffecs.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.pribelio.videoeffecs.a.EdgeSpacingDecoration;
import com.pribelio.videoeffecs.mediaadapters.EffectListAdapter;
import org.dorvatia.lib.utils.DisplayUtils;
import com.pribelio.videoeffecs.media.NodeList;
import org.dorvatia.lib.res.VepImageMediaItem;
import org.dorvatia.lib.res.VepMediaItemRes;
import org.dorvatia.lib.res.VepVideoMediaItem;
import org.dorvatia.lib.videoeditor.activity.TimelineListener;
import org.dorvatia.lib.videoeditor.res.VeInputRes;
import org.dorvatia.lib.utils.DisplayUtils;

/**
 * Timeline with variable-width items. Pixel offsets come from the adapter's NodeList, and
 * widths depend on media type and attachment.
 */
public class EffectVideoRecyclerView extends RecyclerView {

    /**
     * While true, scrollToItem only records the requested time and does not scroll.
     */
    private boolean scrollLocked = false;


    /**
     * Screen width in pixels, set by the first two constructors; the three-argument constructor
     * leaves it at 0.
     */
    int centerOffset = 0;

    /**
     * Pixel position the timeline is taken to be at. scrollToItem subtracts it to turn an absolute
     * target into the relative distance scrollBy needs, and getTotalDuration maps it to a time.
     * Nothing in this class writes it, so callers must keep it current.
     */
    public int paddingOffset = 0;

    private EffectVideoScrollCallback scrollCallback;

    private EdgeSpacingDecoration itemDecoration;

    /**
     * Last time passed to scrollToItem, recorded whether or not scrolling is locked.
     */
    private int scrollPosition = 0;
    /**
     * Both are cleared to 0 after each scroll done by scrollToItem.
     */
    private int accumulatedDx = 0;
    private int accumulatedDy = 0;

    static final Interpolator sInterpolator = new LinearInterpolator();

    TimelineListener listener = null;

    /**
     * Cached pixel cell widths used by scrollToItem: large for resType 0 with a transition, medium
     * for resType 0 without one, small for other types with a transition, tiny for other types
     * without one.
     */
    private int largeItemWidth;
    private int mediumItemWidth;
    private int smallItemWidth;
    private int tinyItemWidth;

    public EffectVideoRecyclerView(final Context context) {
        super(context);
        centerOffset = DisplayUtils.getScreenWidth(context);
    }

    public EffectVideoRecyclerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        centerOffset = DisplayUtils.getScreenWidth(context);
    }

    public EffectVideoRecyclerView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public final boolean isScrollLocked() {
        return scrollLocked;
    }

    public final void setScrollLocked(final boolean scrollLocked) {
        this.scrollLocked = scrollLocked;
    }

    /**
     * Widths are recomputed on every add from the kept decoration. That means a
     * EdgeSpacingDecoration must be added before, or as, the first decoration.
     */
    @Override
    public void addItemDecoration(final RecyclerView.ItemDecoration decor) {
        super.addItemDecoration(decor);
        if (decor instanceof EdgeSpacingDecoration) {
            itemDecoration = (EdgeSpacingDecoration) decor;
        }
        // Each width is its dp size converted to pixels plus the decoration spacing, so one cell
        // includes its gap.
        largeItemWidth = DisplayUtils.dpToPx(getContext(), 196) + itemDecoration.getSpacing();
		mediumItemWidth = DisplayUtils.dpToPx(getContext(), 162)  + itemDecoration.getSpacing();
        smallItemWidth = DisplayUtils.dpToPx(getContext(), 76) + itemDecoration.getSpacing();
        tinyItemWidth = DisplayUtils.dpToPx(getContext(), 42) + itemDecoration.getSpacing();
    }

    /**
     * index is compared against summed item durations, so it is a time on the timeline, not an
     * item position.
     */
    public final void scrollToItem(final int index) {
        if (!scrollLocked) {
            // find the item containing the given time and scroll the timeline to that point
            final int offsetX = paddingOffset;
            int offset = 0;
            int currentIndex = getAdapter().getItemCount();
            int destinationItemDuration = 0;
            // Finds the first item whose running end time exceeds index. A duration comes from the
            // VeInputRes if present, else from a video media item, else it is 0 and the item is
            // passed over. For example, durations 3000 and 5000 with index 4000 give currentIndex
            // 1 and offset 8000, the end of item 1. If no item holds the time, currentIndex stays
            // at the item count and offset at the total duration.
            for (int i = 0; i < getAdapter().getItemCount(); i++) {
                final EffectListAdapter adapter = ((EffectListAdapter) getAdapter());
                final VeInputRes inputRes = adapter.getResource(i);
                if (inputRes != null) {
                    destinationItemDuration = (int) inputRes.mediaDuration;
                } else {
                    VepMediaItemRes mediaItemRes = adapter.getMediaItem(i);
                    if (mediaItemRes != null && mediaItemRes instanceof VepVideoMediaItem) {
                        destinationItemDuration = (int) ((VepVideoMediaItem) adapter.getMediaItem(i)).getDuration2();
                    } else {
                        destinationItemDuration = 0;
                    }
                }

                if (index < destinationItemDuration + offset) {
                    offset = offset + destinationItemDuration;
                    currentIndex = i;
                    break;
                }
                offset = offset + destinationItemDuration;
            }

            // offset - index is the time left in the found item, and the next line turns it into
            // time already played: 5000 - (8000 - 4000) = 1000 in the example.
            int destinationItemCurrentX = (offset - index);
            destinationItemCurrentX = destinationItemDuration - destinationItemCurrentX;//已经播放了多久


            // Item 0 starts at pixel 0. Later items take their start from the NodeList,
            // and stay at 0 when the adapter or helper is absent.
            int start = 0;
            if (currentIndex > 0) {
                final EffectListAdapter adapter = ((EffectListAdapter) getAdapter());
                if (adapter != null) {
                    NodeList node = adapter.getTimeline();
                    if (node != null) {
                        start = node.sumWidthsBefore(currentIndex);
                    }
                }
            }

            final int contentWidth = destinationItemDuration;
            // The clamp keeps the played share of the item at no more than 1.
            if (destinationItemCurrentX > contentWidth) {
                destinationItemCurrentX = contentWidth;
            }
            int itemWidth = 0;

            final EffectListAdapter adapter = ((EffectListAdapter) getAdapter());
            // For VeInputRes items the width follows the cached fields. Otherwise a video item
            // uses the 162 dp width and an image item the 42 dp width, each plus spacing, and any
            // other or missing item gets width 0.
            final VeInputRes inputRes = adapter.getResource(currentIndex);
            if (inputRes != null) {
                if (inputRes.resType == 0) {
                    if (inputRes.getTransition() != null) {
                        itemWidth = largeItemWidth;
                    } else {
                        itemWidth = mediumItemWidth;
                    }
                } else {
                    if (inputRes.getTransition() != null) {
                        itemWidth = smallItemWidth;
                    } else {
                        itemWidth = tinyItemWidth;
                    }
                }
            } else {
                VepMediaItemRes mediaItemRes = adapter.getMediaItem(currentIndex);
                if (mediaItemRes != null) {
                    if (mediaItemRes instanceof VepVideoMediaItem) {
                        itemWidth = DisplayUtils.dpToPx(getContext(), 162)
                                + itemDecoration.getSpacing();
                    } else if (mediaItemRes instanceof VepImageMediaItem) {
                        itemWidth = DisplayUtils.dpToPx(getContext(), 42)
                                + itemDecoration.getSpacing();
                    } else {
                        itemWidth = 0;
                    }
                } else {
                    itemWidth = 0;
                }
            }
            // The pixel target is the item's start plus the played share of its width: with start
            // 400, itemWidth 170 and 1000 of 5000 played, this is 400 + 34 = 434.
            offset = start + (int) (destinationItemCurrentX * 1.0f / contentWidth * itemWidth);
            // scrollBy is relative, so subtracting paddingOffset gives the distance to move; with
            // paddingOffset 400 the example scrolls 34 px.
            offset = offset - offsetX;
            // Within 150 time units of the item's end, the remaining share of the width is added
            // so the target moves to about the item's right edge; with duration 5000 and 4900
            // played, 100/5000 of the width is added.
            if (destinationItemCurrentX + 150 > destinationItemDuration && destinationItemDuration >= destinationItemCurrentX) {
                offset = (int) (offset + (destinationItemDuration - destinationItemCurrentX) * 1.0f / destinationItemDuration * itemWidth);
            }
            scrollBy(offset, 0);
            accumulatedDx = 0;
            accumulatedDy = 0;
            scrollPosition = index;

        } else if (scrollPosition != index) {
            scrollPosition = index;
        }
    }

    public final void setListener(final TimelineListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean fling(final int velocityX, final int velocityY) {
        // Returning false without calling super means RecyclerView never starts a fling, so fling
        // velocity is ignored and the list stops when the finger lifts.
        return false;
    }

    public final EffectVideoScrollCallback getScrollCallback() {
        return scrollCallback;
    }

    public final void setScrollCallback(final EffectVideoScrollCallback scrollCallback) {
        this.scrollCallback = scrollCallback;
    }

    /**
     * Time at the paddingOffset position as computed by the adapter. Returns 0 when no
     * EffectListAdapter is set.
     */
    public final int getTotalDuration() {
        int total = 0;
        RecyclerView.Adapter adapter = getAdapter();
        if(adapter != null && adapter instanceof EffectListAdapter) {
            total = (int) ((EffectListAdapter) adapter).getTimeline().getTimeAt(paddingOffset);
        }
        return total;
    }
}
