/*
 * Passes every touch event on to the standard GestureDetector, which reports taps and other
 * gestures to the given listener. The listener is kept, but no event is changed here.
 */
package org.dorvatia.lib.slideshow.gifgallery;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

final class GestureTapDetector extends GestureDetector {
    private TouchGestureListener listener;
    GestureTapDetector(Context context, TouchGestureListener listener) {
        super(context,  listener);
        this.listener = listener;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (listener != null) {
            if (event.getAction() != MotionEvent.ACTION_UP) {
                switch (event.getAction()) {
                    default:
                        break;
                }
            }
        }
        return super.onTouchEvent(event);
    }
}
