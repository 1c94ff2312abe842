/*
 * Forwards a click to the owning VeImageListView's listener as onAddClick and does nothing when no
 * listener is set; the clicked view itself is not used.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.View;

final class ListViewClickListener implements View.OnClickListener {

    final VeImageListView listView;

    ListViewClickListener(VeImageListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onClick(View v) {
        if( this.listView.listener != null) {
            this.listView.listener.onAddClick();
        }
    }
}
