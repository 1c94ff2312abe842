/*
 * Shows or hides VeTransEditView's frame toolbar based on its container's layout height: a
 * positive height hides it, and zero or less shows it. Without a container, nothing happens.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.View;

final class TransEditToggleClickListener implements View.OnClickListener {
    final VeTransEditView editView;

    TransEditToggleClickListener(VeTransEditView view) {
        this.editView = view;
    }

    @Override
    public void onClick(View view) {
        if (this.editView.toolbarContainer != null) {
            if (this.editView.toolbarContainer.getLayoutParams().height > 0) {
                this.editView.hideFrameToolBar();
            } else {
                this.editView.showFrameToolBar();
            }
        }
    }
}
