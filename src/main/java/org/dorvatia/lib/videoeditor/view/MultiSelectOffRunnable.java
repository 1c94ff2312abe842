/*
 * Posted when multi-select is turned off: the adapter returns to exclusive clicks, its selection
 * is emptied and the grid refreshed so every highlight disappears, and the toggle button is
 * relabelled with R.string.muti_sel. A null adapter or button skips that step.
 */
package org.dorvatia.lib.videoeditor.view;

import org.dorvatia.lib.slideshow.R;

final class MultiSelectOffRunnable implements Runnable {

    final SelectAllToggleListener toggle;

    MultiSelectOffRunnable(SelectAllToggleListener toggle) {
        this.toggle = toggle;
    }

    @Override
    public final void run() {
        if( toggle.listView.adapter != null) {
            toggle.listView.adapter.setSingleMode(false);
            toggle.listView.adapter.clearSelection();
            toggle.listView.adapter.notifyDataSetChanged();
        }

        if( toggle.listView.mutiSelButton != null) {
            toggle.listView.mutiSelButton.setText(toggle.listView.context.getText(R.string.muti_sel));
        }
    }
}
