/*
 * Measures how far the centroid of all touching pointers has moved from a stored down event and
 * reports it to a PanListener. TouchGesture.onTouchEvent sends events to handleStart until active
 * is set and to handleMove afterwards. ACTION_DOWN resets and stores a copy of the event, the
 * first ACTION_MOVE activates, and each later move recomputes the translation and may call the
 * listener. A listener returning true rebases measurement on the current event; ACTION_UP or
 * ACTION_CANCEL resets everything.
 */
package org.dorvatia.nsticker.gesture;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

public final class PanGesture extends TouchGesture {

    private final PanListener listener;

    /**
     * Shared by all instances and returned by getTranslation when the pointer count changed;
     * writing into that returned point alters it everywhere.
     */
    private static final PointF ZERO = new PointF();
    private PointF startCentroid;
    private PointF currentCentroid;
    private PointF translation;
    private PointF totalTranslation;

    /**
     * Creates new translate gesture.
     *
     * @param listener pan listener
     */
    public PanGesture(final Context context,
                      final PanListener listener) {

        super(context);
        this.listener = listener;
        this.totalTranslation = new PointF();
        this.translation = new PointF();
    }

    @Override
    protected final void handleStart(final int action, final MotionEvent event) {

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                reset();
                downEvent = MotionEvent.obtain(event);
                timeDelta = 0;
                recordEvent(event);
                break;
            // The move that activates the gesture is neither recorded nor reported.
            case MotionEvent.ACTION_MOVE:
                active = true;
                break;
        }
    }

    @Override
    protected final void handleMove(final int action, final MotionEvent event) {

        switch (action) {
            case MotionEvent.ACTION_MOVE:
                recordEvent(event);

                // Pressure is the current event's over the down event's: with down pressure 0.6, a
                // move at 0.3 gives 0.5 and is skipped, and one at 0.5 gives about 0.83 and is
                // reported.
                final float pressureRatio = currentPressure / previousPressure;
                if (pressureRatio > 0.67f) {
                    if (listener.onPanMove(this)) {
                        if (downEvent != null)
                            downEvent.recycle();
                        downEvent = MotionEvent.obtain(event);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                reset();
                break;
        }
    }

    @Override
    protected final void recordEvent(MotionEvent event) {
        if (event != null && downEvent != null) {
            super.recordEvent(event);

            final MotionEvent down = downEvent;

            this.currentCentroid = centroid(event);
            this.startCentroid = centroid(down);
            // When a finger was added or lifted the two centroids average different pointers, so
            // translation becomes zero rather than a jump.
            if (down.getPointerCount() != event.getPointerCount()) {
                translation = ZERO;
            } else {
                translation = new PointF(currentCentroid.x - startCentroid.x, currentCentroid.y - startCentroid.y);
            }
            // Adds the offset from the down event on every record, not the step since the last
            // one: offsets of 10 then 20 px give a total of 30.
            totalTranslation.x = totalTranslation.x + translation.x;
            totalTranslation.y = totalTranslation.y + translation.y;
        }
    }

    /**
     * Averages all pointer positions: (0,0) and (10,20) give (5,10).
     */
    private static PointF centroid(final MotionEvent event) {
        if (event == null)
            return new PointF(0, 0);
        float centroidX = 0f, centroidY = 0f;
        final int pointerCount = event.getPointerCount();

        for (int i = 0; i < pointerCount; i++) {
            centroidX += event.getX(i);
            centroidY += event.getY(i);
        }
        centroidX /= pointerCount;
        centroidY /= pointerCount;

        return new PointF(centroidX, centroidY);
    }

    public final PointF getTranslation() {
        return this.translation;
    }
}
