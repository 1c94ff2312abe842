package org.dorvatia.lib.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * A list of resource items laid out side by side that scrolls and flings horizontally. Only the
 * items in view are attached; targetX is the scroll position the next layout moves to.
 */
public class VepResHorizontalListView extends AdapterView<ListAdapter> {

    ListAdapter adapter;
    final GestureDetector gestureDetector;
    ResTouchState touchState = ResTouchState.IDLE;
    int targetX;
    int firstItemPosition;
    boolean clickBlocked;
    View.OnClickListener clickListener;

    private final Scroller scroller;
    private final DataSetObserver dataObserver = new ResHorizontalDataObserver(this);
    private final SparseArray<View> itemViews = new SparseArray<View>();
    private boolean dataChanged;
    private boolean scrolling;
    private int maxX = Integer.MAX_VALUE;

    public VepResHorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new ResHorizontalGestureListener(this, (byte) 0));
        setOnTouchListener(new ResHorizontalTouchListener(this));
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter newAdapter) {
        setResAdapter(newAdapter);
    }

    /** Shows the items of the adapter from the start; null empties the list. */
    public final void setResAdapter(ListAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataObserver);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        resetDataState();
        reset();
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    /** Scrolls so that x is the left edge of the view, within the list's bounds. */
    public final void scrollToX(int x) {
        scroller.forceFinished(true);
        targetX = x;
        requestLayout();
    }

    final void markDataChanged() {
        dataChanged = true;
    }

    final void resetDataState() {
        itemViews.clear();
        maxX = Integer.MAX_VALUE;
    }

    final void reset() {
        scroller.forceFinished(true);
        targetX = 0;
        firstItemPosition = 0;
        removeAllViewsInLayout();
    }

    final void setScrolling(Boolean on) {
        scrolling = on;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(on);
        }
    }

    final boolean handleDown(MotionEvent e) {
        // A tap that stops a running fling selects nothing.
        clickBlocked = !scroller.isFinished();
        scroller.forceFinished(true);
        touchState = ResTouchState.DOWN;
        int index = getChildIndex((int) e.getX(), (int) e.getY());
        if (index >= 0 && !clickBlocked) {
            getChildAt(index).setPressed(true);
        }
        return true;
    }

    final boolean handleFling(float velocityX) {
        touchState = ResTouchState.FLING;
        scroller.fling(targetX, 0, (int) -velocityX, 0, 0, Math.max(0, maxX), 0, 0);
        requestLayout();
        return true;
    }

    /** Stops a scroll that runs past either end. */
    final void handleScrollDelta(int delta) {
        if ((delta < 0 && targetX < 0) || (delta > 0 && targetX > maxX)) {
            targetX = Math.max(0, Math.min(targetX, maxX));
        }
    }

    final void clearPressedChild() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setPressed(false);
        }
    }

    final int getChildIndex(int x, int y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean handled = super.dispatchTouchEvent(event);
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            clearPressedChild();
            setScrolling(Boolean.FALSE);
            if (touchState != ResTouchState.FLING) {
                touchState = ResTouchState.IDLE;
            }
        }
        return handled;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        removeAllViewsInLayout();
        if (adapter == null) {
            return;
        }
        if (dataChanged) {
            dataChanged = false;
            itemViews.clear();
        }
        if (scroller.computeScrollOffset()) {
            targetX = scroller.getCurrX();
        } else if (touchState == ResTouchState.FLING) {
            touchState = ResTouchState.IDLE;
        }
        int height = bottom - top;
        int width = right - left;
        int count = adapter.getCount();
        int[] widths = new int[count];
        int total = 0;
        for (int i = 0; i < count; i++) {
            View item = adapter.getView(i, itemViews.get(i), this);
            itemViews.put(i, item);
            LayoutParams params = item.getLayoutParams();
            int childWidth = params != null && params.width > 0 ? params.width : 0;
            item.measure(childWidth > 0 ? MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY)
                            : MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            widths[i] = item.getMeasuredWidth();
            total += widths[i];
        }
        maxX = Math.max(0, total - width);
        targetX = Math.max(0, Math.min(targetX, maxX));
        int x = -targetX;
        firstItemPosition = -1;
        for (int i = 0; i < count; i++) {
            if (x + widths[i] > 0 && x < width) {
                if (firstItemPosition < 0) {
                    firstItemPosition = i;
                }
                View item = itemViews.get(i);
                addViewInLayout(item, -1, item.getLayoutParams() != null ? item.getLayoutParams()
                        : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT), true);
                item.layout(x, 0, x + widths[i], height);
            }
            x += widths[i];
        }
        firstItemPosition = Math.max(0, firstItemPosition);
        if (!scroller.isFinished()) {
            post(new ResHorizontalLayoutRunnable(this));
        }
    }
}
