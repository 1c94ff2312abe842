/*
 * Base for touch gestures: onTouchEvent strips the pointer index from each action and sends it to
 * handleStart until a subclass sets active, then to handleMove. Subclasses store a copy of their
 * down event. recordEvent keeps a copy of the latest event with the elapsed time and both
 * pressures, and reset recycles both copies and deactivates. Copies come from MotionEvent.obtain,
 * so this class owns them and reset must run to free them.
 */
package org.dorvatia.nsticker.gesture;

import android.content.Context;
import android.view.MotionEvent;

/**
 * 基本的抽象触摸手势事件处理.
 *
 */
public abstract class TouchGesture {

    protected final Context context;
    protected MotionEvent downEvent;
    protected MotionEvent lastEvent;
    protected boolean active;
    protected long timeDelta;

    protected float currentPressure;
    protected float previousPressure;

    /**
     * Creates new gesture.
     *
     * @param context context
     */
    public TouchGesture(final Context context) {
        this.context = context;
    }

    /**
     * 手势事件.
     *
     * @param event event
     * @return 是否处理该事件
     */
    public final boolean onTouchEvent(MotionEvent event) {

        // Strip the pointer index from the action
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        if (!active) {
            handleStart(action, event);
        } else {
            handleMove(action, event);
        }
        // Always true, so the caller treats every event as consumed.
        return true;
    }

    /**
     * 事件开始反馈的触发.
     *
     * @param action action
     * @param event  event
     */
    protected abstract void handleStart(final int action, final MotionEvent event);

    /**
     * 处理移动事件.
     *
     * @param action action
     * @param event  event
     */
    protected abstract void handleMove(final int action, final MotionEvent event);

    /**
     * 记录最后的事件.
     *
     * @param event last event
     */
    protected void recordEvent(final MotionEvent event) {
        // Does nothing before a down event is stored.
        final MotionEvent down = downEvent;
        if (event != null && down != null) {
            if (lastEvent != null) {
                // The previous copy is recycled first, so at most one is held.
                lastEvent.recycle();
                lastEvent = null;
            }
            lastEvent = MotionEvent.obtain(event);

            timeDelta = event.getEventTime() - down.getEventTime();
            // For ACTION_MOVE the action index is 0, so these are the first pointer's pressures.
            currentPressure = (event.getPressure(event.getActionIndex()));
            previousPressure = (down.getPressure(down.getActionIndex()));
        }
    }

    /**
     * 重新设置当前状态.
     */
    protected void reset() {

        if (downEvent != null) {
            downEvent.recycle();
            downEvent = null;
        }
        if (lastEvent != null) {
            lastEvent.recycle();
            lastEvent = null;
        }

        active = false;
    }
}
