/*
 * Turns gestures reported by a GestureDetector into actions on the owning
 * VepResHorizontalListView, reading and writing its package fields such as targetX, touchState,
 * clickBlocked and firstItemPosition directly. Down and fling events are handed to the list view.
 * Scrolls move the target offset and request a layout. Taps and long presses map the touch point
 * to a child index and report the adapter position.
 */
package org.dorvatia.lib.view;

import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

final class HorizontalListGestureListener extends GestureDetector.SimpleOnGestureListener {

    @Override
    public final boolean onDown(MotionEvent e) {
        return listView.handleDown(e);
    }
    
    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return listView.handleFling(velocityX);
    }
    
    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        listView.setScrolling(Boolean.TRUE);
        listView.touchState = ResTouchState.SCROLLING;
        listView.clearPressedChild();
        // distanceX is the movement since the previous onScroll and is positive when the finger
        // moves left. targetX adds the truncated value while handleScrollDelta gets the rounded
        // one, so for 2.6 targetX grows by 2 and the delta passed is 3.
        listView.targetX += (int) distanceX;
        listView.handleScrollDelta(Math.round(distanceX));
        listView.requestLayout();
        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        listView.clearPressedChild();
        AdapterView.OnItemClickListener itemClickListener = listView.getOnItemClickListener();
        int position = listView.getChildIndex((int) e.getX(), (int) e.getY());
        int itemPosition;
        View item;
        // A negative index means no child lies under the tap. In that case, or when no item
        // listener is set, the tap falls through to the plain click listener, which clickBlocked
        // also suppresses.
        if (position >= 0 && !listView.clickBlocked) {
            item = listView.getChildAt(position);
            // The child index counts from the first laid-out item, so child 2 with
            // firstItemPosition 10 is adapter position 12, and that position also supplies
            // getItemId.
            itemPosition = listView.firstItemPosition + position;
            if (itemClickListener != null) {
                itemClickListener.onItemClick(listView, item, itemPosition, listView.adapter.getItemId(itemPosition));
                return true;
            }
        }

        View.OnClickListener clickListener;
        if (listView.clickListener != null) {
            clickListener = listView.clickListener;
            if (!listView.clickBlocked) {
                clickListener.onClick(listView);
            }
        }
        // False is returned even when the plain click listener ran; only an item click reports the
        // tap as consumed.
        return false;
    }
    
    @Override
    public final void onLongPress(MotionEvent e) {
        listView.clearPressedChild();
        int position = listView.getChildIndex((int) e.getX(), (int) e.getY());
        int itemPosition;
        if (position >= 0 && !listView.clickBlocked) {
            View itemView = listView.getChildAt(position);
            AdapterView.OnItemLongClickListener longClickListener = listView.getOnItemLongClickListener();
            boolean handled = false;
            
            if (longClickListener != null) {
                itemPosition = listView.firstItemPosition + position;
                handled = longClickListener.onItemLongClick(listView, itemView, itemPosition, listView.adapter.getItemId(itemPosition));
            }
            // Feedback is given only when the long-click listener returns true; with no listener,
            // handled stays false.
            if (handled) {
                listView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            }
        }
    }
    
    private HorizontalListGestureListener(VepResHorizontalListView listView) {
        this.listView = listView;
    }

    // Package-level entry point for the private constructor.
    HorizontalListGestureListener(VepResHorizontalListView listView, byte unused) {
        this(listView);
    }

    final VepResHorizontalListView listView;
}
