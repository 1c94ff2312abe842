/*
 * Holds the views of one EffectListAdapter row in one of two layouts chosen by viewType. Type 1 is
 * a tools panel with a title and four action icons, and type 2 is an effects row with a thumbnail.
 * Fields that the chosen layout lacks stay null, so code using this holder must know which view
 * type it holds before touching them.
 */
package com.pribelio.videoeffecs.mediaadapters;

import android.support.v7.widget.RecyclerView;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribelio.videoeffecs.R;

public final class ToolbarViewHolder extends RecyclerView.ViewHolder {

    final EffectListAdapter adapter;

    ToolbarViewHolder(EffectListAdapter adapter, View itemView, int viewType) {
        super(itemView);
        this.adapter = adapter;
        // Any viewType other than 1 or 2 leaves every view field null and attaches no button
        // handler.
        switch (viewType) {
            case 1: {
                container = (ConstraintLayout) itemView.findViewById(R.id.compose_tools_container);
                title = (TextView) itemView.findViewById(R.id.compose_tools_title);
                firstIcon = (ImageView) itemView.findViewById(R.id.compose_tools_action_1);
                secondIcon = (ImageView) itemView.findViewById(R.id.compose_tools_action_2);
                thirdIcon = (ImageView) itemView.findViewById(R.id.compose_tools_action_3);
                fourthIcon = (ImageView) itemView.findViewById(R.id.compose_tools_action_4);
                actionButton = (ImageView) itemView.findViewById(R.id.compose_tools_action_button);
                frame = (FrameLayout) itemView.findViewById(R.id.frame);
                break;
            }
            // row is the view that ItemClickListener reads for the selection state.
            case 2: {
                thumbnail = (ImageView) itemView.findViewById(R.id.compose_effects_thumbnail);
                row = (ConstraintLayout) itemView.findViewById(R.id.compose_effects_container);
                actionButton = (ImageView) itemView.findViewById(R.id.compose_effects_action_button);
                frame = (FrameLayout) itemView.findViewById(R.id.frame);
                break;
            }
        }
        // Both layouts look up actionButton; this check covers an unknown viewType or a layout
        // that lacks that id.
        if (actionButton != null) {
            actionButton.setOnClickListener(new ButtonClickListener(this, adapter));
        }
    }

    TextView title;
    ImageView firstIcon;
    ImageView secondIcon;
    ImageView thirdIcon;
    ImageView fourthIcon;
    ImageView actionButton;
    ImageView thumbnail;
    ConstraintLayout row;
    ConstraintLayout container;
    FrameLayout frame;

}
