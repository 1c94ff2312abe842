package org.dorvatia.lib.view;

import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards gesture callbacks to the list view it holds, which keeps the scroll, touch and click
 * state.
 */
final class ResHorizontalGestureListener extends GestureDetector.SimpleOnGestureListener {

    @Override
    public final boolean onDown(MotionEvent e) {
        return listView.handleDown(e);
    }
    
    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return listView.handleFling(velocityX);
    }

    /**
     * 
     * @param e1 The first down motion event that started the scrolling.
     * @param e2 The move motion event that triggered the current onScroll. 
     * @param distanceX The distance along the X axis that has been scrolled since the last call to onScroll. This is NOT the distance between <pre>e1</pre> and <pre>e2</pre>.
     * @param distanceY The distance along the Y axis that has been scrolled since the last call to onScroll.
     * 
     */
    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        listView.setScrolling(Boolean.TRUE);
        listView.touchState = ResTouchState.SCROLLING;
        listView.clearPressedChild();
        // targetX gains the truncated distance while handleScrollDelta receives the rounded one:
        // for distanceX -1.7, targetX changes by -1 and the delta passed is -2.
        listView.targetX += (int) distanceX;
        listView.handleScrollDelta(Math.round(distanceX));
        listView.requestLayout();
        return true;
    }

    // given the x y coordinates this method determines whether or not to select the item at that point
    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        listView.clearPressedChild();
        AdapterView.OnItemClickListener itemClickListener = listView.getOnItemClickListener();
        int position = listView.getChildIndex((int) e.getX(), (int) e.getY());
        int itemPosition;
        View item;
        // A negative index means no child is under the tap. A blocked click suppresses both the
        // item listener and the view-level listener.
        if (position >= 0 && !listView.clickBlocked) {
            item = listView.getChildAt(position);
            itemPosition = listView.firstItemPosition + position;
            if (itemClickListener != null) {
                itemClickListener.onItemClick(listView, item, itemPosition, listView.adapter.getItemId(itemPosition));
                // Consumed only when an item listener exists; without one the tap falls through to
                // the view's click listener.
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
        // False is returned even if the view-level click listener ran.
        return false;
    }
    
    @Override
    public final void onLongPress(MotionEvent event) {
        listView.clearPressedChild();
        int position = listView.getChildIndex((int) event.getX(), (int) event.getY());
        int itemPosition;
        if (position >= 0 && !listView.clickBlocked) {
            View itemView = listView.getChildAt(position);
            AdapterView.OnItemLongClickListener longClickListener = listView.getOnItemLongClickListener();
            boolean handled = false;
            
            if (longClickListener != null) {
                itemPosition = listView.firstItemPosition + position;
                handled = longClickListener.onItemLongClick(listView, itemView, itemPosition, listView.adapter.getItemId(itemPosition));
            }
            // Feedback plays only when the long-click listener returned true.
            if (handled) {
                listView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            }
        }
    }
    
    private ResHorizontalGestureListener(VepResHorizontalListView listView) {
        this.listView = listView;
    }

    // Package-level entry point for the private constructor.
    ResHorizontalGestureListener(VepResHorizontalListView listView, byte unused) {
        // The byte argument is ignored; it only selects this overload.
        this(listView);
    }

    final VepResHorizontalListView listView;
}
