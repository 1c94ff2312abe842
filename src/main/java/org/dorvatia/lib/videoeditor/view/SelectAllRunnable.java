/*
 * Posted on the first tap of the select toggle: multiSelect stays off, pushSelected is set, the
 * adapter switches to accumulating clicks, and the button is relabelled with R.string.sel_all. The
 * current selection is kept and the grid is not refreshed, because no highlight changes.
 */
package org.dorvatia.lib.videoeditor.view;

import org.dorvatia.lib.slideshow.R;

final class SelectAllRunnable implements Runnable {

    final SelectAllToggleListener toggle;

    SelectAllRunnable(SelectAllToggleListener toggle) {
        this.toggle = toggle;
    }

    @Override
    public final void run() {
        this.toggle.listView.multiSelect = false;
        this.toggle.listView.pushSelected = true;
        if( toggle.listView.adapter != null) {
            toggle.listView.adapter.setSingleMode(true);
        }

        if( toggle.listView.mutiSelButton != null) {
            toggle.listView.mutiSelButton.setText(toggle.listView.context.getText(R.string.sel_all));
        }
    }
}
