package org.dorvatia.nsticker.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A two-finger gesture: keeps the vector from the first to the second finger in the reference
 * event (previous) and in the latest event (current).
 */
public abstract class GestureBase extends TouchGesture {

    protected float previousDeltaX;
    protected float previousDeltaY;
    protected float currentDeltaX;
    protected float currentDeltaY;
    private final float minSpan;

    public GestureBase(final Context context) {
        super(context);
        this.minSpan = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void recordEvent(final MotionEvent event) {
        super.recordEvent(event);
        final MotionEvent down = downEvent;
        if (event != null && down != null && event.getPointerCount() > 1 && down.getPointerCount() > 1) {
            previousDeltaX = down.getX(1) - down.getX(0);
            previousDeltaY = down.getY(1) - down.getY(0);
            currentDeltaX = event.getX(1) - event.getX(0);
            currentDeltaY = event.getY(1) - event.getY(0);
        }
    }

    /**
     * True while the event has fewer than two fingers or they are too close together to give a
     * steady direction.
     */
    protected boolean isSloppyGesture(final MotionEvent event) {
        if (event.getPointerCount() < 2) {
            return true;
        }
        final float dx = event.getX(1) - event.getX(0);
        final float dy = event.getY(1) - event.getY(0);
        return Math.hypot(dx, dy) < minSpan;
    }
}
