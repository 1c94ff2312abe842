/*
 * Runs as the second step of SelectAllToggleListener's cycle, after SelectAllRunnable: it sets
 * both view flags, selects all, refreshes the grid, and relabels the button with
 * R.string.single_sel.
 */
package org.dorvatia.lib.videoeditor.view;

import org.dorvatia.lib.slideshow.R;

/**
 * Enters multi-select: clicks accumulate and every resource is selected once. The view keeps its
 * selected state.
 */
final class SingleSelectOnRunnable implements Runnable {

    final SelectAllToggleListener toggle;

    SingleSelectOnRunnable(SelectAllToggleListener toggle) {
        this.toggle = toggle;
    }

    @Override
    public final void run() {
        this.toggle.listView.multiSelect = true;
        this.toggle.listView.pushSelected = true;
        if( toggle.listView.adapter != null) {
            toggle.listView.adapter.setSingleMode(true);
            toggle.listView.adapter.selectAll();
            // selectAll changes only the list, so this refresh is what shows the overlays when
            // getView rebinds the rows.
            toggle.listView.adapter.notifyDataSetChanged();
        }

        if( toggle.listView.mutiSelButton != null) {
            toggle.listView.mutiSelButton.setText(toggle.listView.context.getText(R.string.single_sel));
        }
    }
}
