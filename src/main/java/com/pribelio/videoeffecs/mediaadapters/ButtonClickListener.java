/*
 * ToolbarViewHolder attaches this click handler to its action button; on each tap it reads the
 * holder's current position in the adapter from RecyclerView.
 */
package com.pribelio.videoeffecs.mediaadapters;

import android.view.View;

final class ButtonClickListener implements View.OnClickListener {

    private final ToolbarViewHolder holder;
    private final EffectListAdapter adapter;

    ButtonClickListener(ToolbarViewHolder holder, EffectListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        int position = holder.getAdapterPosition();
    }
}
