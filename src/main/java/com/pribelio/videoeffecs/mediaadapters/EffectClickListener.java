/*
 * Click handler that EffectListAdapter attaches to each video row's container. It reports the tap
 * to the adapter's ItemSelectedListener only when one is set, and passes it no position or row
 * data.
 */
package com.pribelio.videoeffecs.mediaadapters;

import android.view.View;

final class EffectClickListener implements View.OnClickListener {
    final EffectListAdapter adapter;
    final ToolbarViewHolder holder;

    EffectClickListener(final EffectListAdapter adapter, final ToolbarViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(final View v) {
        this.holder.getAdapterPosition();
        if (this.adapter.listener != null) {
            this.holder.container.isSelected();
            this.adapter.listener.onItemSelected();
        }
    }
}
