/*
 * Turns touches on the grid into item taps. On touch down it records the adapter position under
 * the finger and feeds every event to a GestureTapDetector. That detector's TapGestureListener
 * reports the recorded position on a single tap up. A move off that item is sent to the detector
 * as a cancel.
 */
package org.dorvatia.lib.slideshow.gifgallery;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

public final class RecyclerItemTouchListener extends RecyclerView.SimpleOnItemTouchListener {
    int selectedPosition = RecyclerView.NO_POSITION;
    private RecyclerView.ViewHolder selectedViewHolder;
    private GestureTapDetector gestureDetector;

    public RecyclerItemTouchListener(Context context, OnItemTapListener listener) {
        this.gestureDetector = new GestureTapDetector(context, new TapGestureListener(this, listener));
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent event) {
        // Masking drops the pointer index bits, so multi-touch actions match their base codes.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                selectedPosition = rv.getChildAdapterPosition(rv.findChildViewUnder(event.getX(), event.getY()));
                selectedViewHolder = rv.findViewHolderForAdapterPosition(selectedPosition);
                break;

            case MotionEvent.ACTION_MOVE:
                // Cancel the gesture once the finger leaves the item it went down on
                if (rv.getChildAdapterPosition(rv.findChildViewUnder(event.getX(), event.getY())) != selectedPosition) {
                    // The new cancel event is what the detector sees, so no tap fires after the
                    // finger leaves the item.
                    event = MotionEvent.obtain(
                            event.getDownTime(),
                            event.getEventTime(),
                            MotionEvent.ACTION_CANCEL,
                            event.getX(),
                            event.getY(),
                            event.getMetaState());
                }
                break;
        }

        // The detector's result decides whether RecyclerView claims the touch stream from its
        // children.
        return this.gestureDetector.onTouchEvent(event);
    }
}
