/*
 * Subclasses put their click action in onThrottledClick, and onClick calls it only when the 1000
 * ms gap test passes.
 */
package org.dorvatia.lib.slideshow.activity;

import android.view.View;

/** Ignores clicks that come less than a second after the last accepted one. */
abstract class ThrottledClickListener implements View.OnClickListener {
    private final int intervalMs = 1000;
    private boolean firstClick = true;
    /**
     * Starts at construction time, so a click within a second of creating the listener is also
     * dropped.
     */
    private long lastClickTime = System.currentTimeMillis();


    @Override
    public void onClick(View v) {
        long curTime = System.currentTimeMillis();
        // The first and later clicks use the same 1000 ms test. firstClick only records that a
        // click has happened.
        if (firstClick) {
            if (curTime - lastClickTime >= 1000L) {
                lastClickTime = curTime;
                onThrottledClick();
            }
            firstClick = false;
        } else if (curTime - lastClickTime >= 1000L) {
            lastClickTime = curTime;
            onThrottledClick();
        }

    }

    public abstract void onThrottledClick();
}
