/*
 * Touch handler for the time edit panel that always returns false, leaving every touch event to
 * the panel's normal handling.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.MotionEvent;
import android.view.View;

final class EmptyTimeEditTouchListener implements View.OnTouchListener {

    final TimeEditClickListener parent;

    EmptyTimeEditTouchListener(TimeEditClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
