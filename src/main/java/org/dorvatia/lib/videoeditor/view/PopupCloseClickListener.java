/*
 * Close button handler for the video cut panel; it clears every overlay through the edit view's
 * removeOverlays, not only this panel.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.View;

final class PopupCloseClickListener implements View.OnClickListener {

    final ImageEditClickListener parent;

    PopupCloseClickListener(ImageEditClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        parent.editView.removeOverlays();
    }
}
