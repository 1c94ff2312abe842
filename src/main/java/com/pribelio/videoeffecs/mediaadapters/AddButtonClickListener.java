/*
 * Forwards taps on the add button cell of MediaListAdapter to the adapter's SelectionListener, and
 * does nothing while no listener is set.
 */
package com.pribelio.videoeffecs.mediaadapters;

import android.view.View;

final class AddButtonClickListener implements View.OnClickListener {
    final MediaListAdapter adapter;

    AddButtonClickListener(final MediaListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(final View view) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onAddClick();
        }
    }
}
