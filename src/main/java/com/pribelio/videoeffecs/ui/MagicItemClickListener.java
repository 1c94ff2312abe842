/*
 * Click handler for one magic row. It moves the adapter's selectedIndex to the clicked row and
 * reports the row's bean to the VBottomMagicView listener. The position is read from the holder at
 * click time, while the bean was captured at bind time.
 */
package com.pribelio.videoeffecs.ui;

import android.view.View;

import org.dorvatia.lib.filter.gpu.magic.VeMagicBean;

final class MagicItemClickListener implements View.OnClickListener {
    final VeMagicBean bean;
    final MagicAdapter adapter;
    final MagicViewHolder holder;

    MagicItemClickListener(MagicAdapter adapter, MagicViewHolder holder, VeMagicBean bean) {
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public final void onClick(View view) {
        // getAdapterPosition reflects moves since binding and returns RecyclerView.NO_POSITION
        // (-1) when the holder has no position.
        int index = this.holder.getAdapterPosition();
        // Three cases follow. If a different row was selected, the old row is redrawn unselected
        // and this one is marked. If this row was already selected, nothing changes. If nothing
        // was selected, this row becomes the selection.
        if (this.adapter.selectedIndex != -1) {
            if (this.adapter.selectedIndex != index) {
                int old = this.adapter.selectedIndex;
                this.adapter.selectedIndex = index;
                this.adapter.notifyItemChanged(old);
                this.holder.thumbnail.setSelected(true);
            }
        } else {
            this.adapter.selectedIndex = index;
            this.holder.thumbnail.setSelected(true);
        }
        // Reporting depends on the thumbnail's selected state, so clicking the already-selected
        // row reports its bean again.
        if ((this.adapter.magicView.listener != null) && (this.holder.thumbnail.isSelected())) {
            BottomMagicListener magicListener = this.adapter.magicView.listener;
            this.holder.getAdapterPosition();
            magicListener.onMagicSelected(this.bean);
        }
    }
}
