/*
 * Handles a tap on one aspect ratio item: it moves the adapter's selection to the holder's current
 * position, refreshes the old and new rows only when they differ, and passes that position's
 * preset to the adapter's listener.
 */
package com.pribelio.videoeffecs.ui;

import android.view.View;

final class EffectItemClickListener implements View.OnClickListener {
    final EffectAdapter adapter;
    final EffectViewHolder holder;

    EffectItemClickListener(EffectAdapter adapter, EffectViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        int i = this.adapter.selectedPosition;
        this.adapter.selectedPosition = this.holder.getAdapterPosition();
        if (this.adapter.selectedPosition != i) {
            this.adapter.notifyItemChanged(i);
            this.adapter.notifyItemChanged(this.adapter.selectedPosition);
        }
        if (this.adapter.listener != null) {
            int[] aspectRatio = this.adapter.getAspectRatio(this.holder.getAdapterPosition());
            // getAspectRatio returns null for a negative position, such as that of a holder no
            // longer in the adapter.
            if (aspectRatio != null) {
                this.adapter.listener.onEffectSelected(aspectRatio[0], aspectRatio[1], aspectRatio[2]);
            }
        }
    }
}
