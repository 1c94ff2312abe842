/*
 * Toggles the selection of a non-video media row in MediaListAdapter, using the same rules as the
 * video row listener, and tells the SelectionListener the resulting state.
 */
package com.pribelio.videoeffecs.mediaadapters;

import android.view.View;

final class ResourceItemClickListener implements View.OnClickListener {
    final MediaListAdapter adapter;
    final MediaViewHolder holder;

    ResourceItemClickListener(final MediaListAdapter adapter, final MediaViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(final View v) {
        final int position = this.holder.getAdapterPosition();
        // A tap when nothing is selected, or on the row already selected, flips the row and writes
        // selectedPosition directly without a rebind. When another row is selected,
        // setSelectedPosition rebinds that row first.
        if (this.adapter.selectedPosition == -1 || this.adapter.selectedPosition == position) {
            if (this.holder.resourceLayout.isSelected()) {
                this.holder.resourceLayout.setSelected(false);
                this.adapter.selectedPosition = -1;
            } else {
                this.holder.resourceLayout.setSelected(true);
                this.adapter.selectedPosition = position;
            }
        } else {
            this.adapter.setSelectedPosition(position);
            this.holder.resourceLayout.setSelected(true);
        }
        if (this.adapter.listener != null) {
            this.adapter.listener.onSelectionChanged(this.holder.resourceLayout.isSelected());
        }
    }
}
