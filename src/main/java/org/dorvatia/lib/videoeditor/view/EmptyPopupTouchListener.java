/*
 * Touch handler for the video cut panel that always returns false, leaving every touch event to
 * the panel's normal handling.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.MotionEvent;
import android.view.View;

final class EmptyPopupTouchListener implements View.OnTouchListener {

    final ImageEditClickListener parent;

    EmptyPopupTouchListener(ImageEditClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
