/*
 * Remove-button handler for a media row that asks the fragment to remove the row's item.
 */
package com.pribelio.videoeffecs.ui;

import android.view.View;

final class MediaItemClickListener implements View.OnClickListener {

    final MediaListAdapter adapter;

    final MediaViewHolder holder;

    MediaItemClickListener(MediaListAdapter adapter, MediaViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // The position is read at click time, not bind time, so it stays correct after earlier
        // rows are removed.
        int pos = this.holder.getAdapterPosition();
        // -1 is RecyclerView.NO_POSITION, returned for a row being removed or not yet laid out, so
        // such clicks do nothing.
        if (pos != -1) {
            this.adapter.fragment.removeItem(pos);
        }
    }
}
