package org.dorvatia.lib.videoeditor.view;

import android.view.View;

/**
 * Runs a three-step cycle for the select button, using the view's selected state and
 * listView.multiSelect. An unselected view becomes selected and SelectAllRunnable is posted. A
 * selected view without multiSelect posts SingleSelectOnRunnable to select everything. A selected
 * view with multiSelect has both flags cleared here, is unselected, and MultiSelectOffRunnable
 * resets the adapter. The adapter work runs later through listView.handler.
 */
final class SelectAllToggleListener implements View.OnClickListener {

    final VeImageListView listView;

    SelectAllToggleListener(VeImageListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onClick(View v) {
        if( v == null) {
            return;
        }

        if(v.isSelected()) {
            if( this.listView.multiSelect ) {
                this.listView.multiSelect = false;
                this.listView.pushSelected = false;
                v.setSelected(false);

                this.listView.handler.post(new MultiSelectOffRunnable(this));
            } else {
                this.listView.handler.post(new SingleSelectOnRunnable(this));
            }
        } else {
            v.setSelected(true);
            this.listView.handler.post(new SelectAllRunnable(this));
        }
    }
}
