/*
 * Toggles the selection of a video row in MediaListAdapter and reports the new state to the
 * adapter's SelectionListener.
 */
package com.pribelio.videoeffecs.mediaadapters;

import android.view.View;

final class MediaItemClickListener implements View.OnClickListener {
    final MediaListAdapter adapter;
    final MediaViewHolder holder;

    MediaItemClickListener(final MediaListAdapter adapter, final MediaViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(final View v) {
        final int position = this.holder.getAdapterPosition();
        // When nothing is selected, or this row is already selected, a tap flips the row in place.
        // A tap on another row moves the selection through setSelectedPosition, which rebinds the
        // old row. Example: with row 2 selected, tapping row 5 makes the selection 5.
        if (this.adapter.selectedPosition == -1 || this.adapter.selectedPosition == position) {
            if (this.holder.videoLayout.isSelected()) {
                this.holder.videoLayout.setSelected(false);
                this.adapter.selectedPosition = -1;
            } else {
                this.adapter.selectedPosition = position;
                this.holder.videoLayout.setSelected(true);
            }
        } else {
            this.adapter.setSelectedPosition(position);
            this.holder.videoLayout.setSelected(true);
        }
        if (this.adapter.listener != null) {
            // Reports the state read back from the view, so a deselect reports false.
            this.adapter.listener.onSelectionChanged(this.holder.videoLayout.isSelected());
        }
    }
}
