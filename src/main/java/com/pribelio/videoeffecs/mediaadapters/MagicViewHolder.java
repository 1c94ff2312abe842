/*
 * Holds the label and icon views of one item_magic cell, found once by id, so that MagicAdapter's
 * binding can set text and image without looking them up each time.
 */
package com.pribelio.videoeffecs.mediaadapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribelio.videoeffecs.R;

final class MagicViewHolder extends RecyclerView.ViewHolder {
    private final MagicAdapter adapter;

    MagicViewHolder(MagicAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        label = (TextView) itemView.findViewById(R.id.editor_action_label);
        icon = (ImageView) itemView.findViewById(R.id.editor_action_icon);
    }

    TextView label;
    ImageView icon;
}
