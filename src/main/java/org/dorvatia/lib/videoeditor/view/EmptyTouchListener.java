/*
 * Touch listener that reports every event as unhandled by returning false, so the view's own touch
 * and click processing still runs.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.MotionEvent;
import android.view.View;

final class EmptyTouchListener implements View.OnTouchListener {

    final VeBaseEditView editView;

    EmptyTouchListener(VeBaseEditView editView) {
        this.editView = editView;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
