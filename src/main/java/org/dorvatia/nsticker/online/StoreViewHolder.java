package org.dorvatia.nsticker.online;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.dorvatia.lib.nsticker.R;

/**
 * A store row: preview, download-state button and divider. Tapping the row hands its sticker to
 * the adapter's listener.
 */
final class StoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    final StickerStoreAdapter adapter;
    final ImageView icon;
    final TextView actionButton;
    final View divider;

    StoreViewHolder(StickerStoreAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.icon = (ImageView) itemView.findViewById(R.id.img_store_icon);
        this.actionButton = (TextView) itemView.findViewById(R.id.btn_store_action);
        this.divider = itemView.findViewById(R.id.view_store_divider);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int position = getAdapterPosition();
        if (adapter.listener != null && position != RecyclerView.NO_POSITION) {
            adapter.listener.onItemSelected(adapter.store.getContents().get(position));
        }
    }
}
