/*
 * Touch listener that holds an AddClipClickListener and does nothing with the touch itself.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.MotionEvent;
import android.view.View;

final class BgTouchListener implements View.OnTouchListener {
    final AddClipClickListener listener;

    BgTouchListener(AddClipClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning false leaves the touch unconsumed, so the view's normal touch and click
        // handling still run.
        return false;
    }

}
