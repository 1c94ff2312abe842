/*
 * Touch listener set on the TimeEditView. It returns false, so touches are not consumed and reach
 * the panel's own handling.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.MotionEvent;
import android.view.View;

final class TransEditTimeTouchListener implements View.OnTouchListener {
    final TransEditTimeClickListener owner;

    TransEditTimeTouchListener(TransEditTimeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }

}
