/*
 * View holder for one magic row; it looks up the thumbnail ImageView and name TextView once from
 * the inflated magic_item layout, so binding does not search the view tree again.
 */
package com.pribelio.videoeffecs.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribelio.videoeffecs.R;

final class MagicViewHolder extends RecyclerView.ViewHolder {
    final VBottomMagicView owner;
    ImageView thumbnail;
    TextView nameText;

    public MagicViewHolder(final VBottomMagicView owner, final View itemView) {
        super(itemView);
        this.owner = owner;
        thumbnail = itemView.findViewById(R.id.magic_item_image);
        nameText = itemView.findViewById(R.id.magic_item_name);
    }
}
