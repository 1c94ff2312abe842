/*
 * Click listener that toggles stroke mode d. When getBlockMargin already returns StrokeMode.d, it
 * sets StrokeMode.a and deselects strokeDButton; otherwise it sets d and selects the button.
 */
package org.dorvatia.lib.text;

import android.view.View;

final class StrokeModeDToggleListener implements View.OnClickListener {
    final VepBasicStokeView2 view;

    StrokeModeDToggleListener(VepBasicStokeView2 view) { this.view = view; }

    @Override
    public final void onClick(View v)
    {
        if (view.strokeHost.getBlockMargin() == StrokeMode.d) {
            // clearSelection runs in both branches before the new mode is set, so it never undoes
            // this listener's own selection.
            view.clearSelection();
            view.strokeHost.setBlockAlign(StrokeMode.a);
            view.strokeDButton.setSelected(false);
        }
        else {
            view.clearSelection();
            view.strokeHost.setBlockAlign(StrokeMode.d);
            view.strokeDButton.setSelected(true);
        }
    }
}
