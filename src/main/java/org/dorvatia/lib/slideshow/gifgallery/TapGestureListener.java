/*
 * Gesture callback that reports a single tap up as a tap on the position recorded at touch down by
 * the owning RecyclerItemTouchListener; long presses are ignored.
 */
package org.dorvatia.lib.slideshow.gifgallery;

import android.view.MotionEvent;

final class TapGestureListener extends SimpleGestureListener {
    final RecyclerItemTouchListener owner;
    final OnItemTapListener listener;
    TapGestureListener(RecyclerItemTouchListener owner, OnItemTapListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onLongPress(MotionEvent event) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent event) {
        // The position comes from the owner, because this event carries no item. It can be
        // NO_POSITION.
        listener.onItemTapped(owner.selectedPosition);
        return super.onSingleTapUp(event);
    }
}
