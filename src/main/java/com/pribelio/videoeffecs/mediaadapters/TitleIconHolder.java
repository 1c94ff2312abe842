package com.pribelio.videoeffecs.mediaadapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribelio.videoeffecs.R;

/**
 * Holds the title and icon views of one item_magic row, the label and icon that MagicViewHolder
 * binds as well.
 */
final class TitleIconHolder extends RecyclerView.ViewHolder {
    final EditorAdapter owner;
    TextView title;
    ImageView icon;

    TitleIconHolder(final EditorAdapter owner, final View itemView) {
        super(itemView);
        this.owner = owner;
        this.title = (TextView) itemView.findViewById(R.id.editor_action_label);
        this.icon = (ImageView) itemView.findViewById(R.id.editor_action_icon);
    }
}
