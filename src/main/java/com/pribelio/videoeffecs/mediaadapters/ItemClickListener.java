/*
 * On each tap, reads the holder's position in the adapter and the selection state of its row, then
 * notifies the adapter's listener with no arguments; if no listener is set, the tap is ignored.
 */
package com.pribelio.videoeffecs.mediaadapters;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {

    private final EffectListAdapter adapter;
    private final ToolbarViewHolder holder;

    ItemClickListener(EffectListAdapter adapter, ToolbarViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        int position = holder.getAdapterPosition();
        if (adapter.listener != null) {
            boolean isSelected = holder.row.isSelected();
            adapter.listener.onItemSelected();
        }
    }

}
