/*
 * Reports the change in angle between two pointers to a RotateListener. A second finger's
 * ACTION_POINTER_DOWN resets and stores the down event, and activation waits until isSloppyGesture
 * returns false, which is rechecked on each move. Once active, moves with enough pressure call the
 * listener, and a pointer going up or a cancel resets.
 */
package org.dorvatia.nsticker.gesture;

import android.content.Context;
import android.view.MotionEvent;

public final class RotateGesture extends GestureBase {

    private final RotateListener listener;

    /**
     * True while activation is deferred because the last check found the gesture sloppy.
     */
    private boolean rotating;

    /**
     * Creates new rotate gesture.
     *
     * @param context  context
     * @param listener rotate listener
     */
    public RotateGesture(final Context context,
                         final RotateListener listener) {

        super(context);
        this.listener = listener;
        this.rotating = false;
    }

    @Override
    protected final void handleStart(final int action, final MotionEvent event) {
        switch (action) {
            case MotionEvent.ACTION_POINTER_DOWN:
                reset();
                downEvent = MotionEvent.obtain(event);
                timeDelta = 0;
                recordEvent(event);
                rotating = isSloppyGesture(event);
                if (!rotating) {
                    active = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Activate once the gesture is no longer sloppy
                if (rotating) {
                    rotating = isSloppyGesture(event);
                    if (!rotating) {
                        active = true;
                    }
                }
                break;
        }
    }

    @Override
    protected final void handleMove(final int action, final MotionEvent event) {
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                recordEvent(event);
                // Same 0.67 ratio of current to down pressure as PanGesture.
                final float pressureRatio = currentPressure / previousPressure;
                if (pressureRatio > 0.67f) {
                    // A true result replaces the stored down event with this one.
                    if (listener.onRotate(this)) {
                        downEvent.recycle();
                        downEvent = MotionEvent.obtain(event);
                    }
                }
                break;
            // The lifting pointer's event is recorded first, then the gesture ends, so one finger
            // lifting stops rotation.
            case MotionEvent.ACTION_POINTER_UP:
                recordEvent(event);
                reset();
                break;
            case MotionEvent.ACTION_CANCEL:
                reset();
                break;
        }
    }

    @Override
    protected final void reset() {
        super.reset();
        this.rotating = false;
    }

    /**
     * Returns last rotation angle.
     *
     * @return rotation angle
     */
    public final float getRotationAngle() {
        // Degrees from atan2 of the previous and current deltas: previous (1,0) and current (0,1)
        // give 0 minus 90, so -90. The result is not normalized and can lie anywhere between -360
        // and 360.
        return (float) ((Math.atan2(previousDeltaY, previousDeltaX) - Math.atan2(currentDeltaY, currentDeltaX)) * 180d / Math.PI);
    }
}
