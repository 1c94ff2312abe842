/*
 * Close button handler for the time edit panel. It removes only that panel from the toolbar
 * container, and only when attached, leaving timeEditView and other overlays as they are.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.View;

final class TimeEditCloseClickListener implements View.OnClickListener {

    final TimeEditClickListener parent;

    TimeEditCloseClickListener(TimeEditClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        if (parent.editView.timeEditView != null && parent.editView.toolbarContainer.indexOfChild(parent.editView.timeEditView) >= 0) {
            parent.editView.toolbarContainer.removeView(parent.editView.timeEditView);
        }
    }
}
