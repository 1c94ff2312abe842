/*
 * Holds the views of one MediaListAdapter row, looked up by the view type given at construction.
 * Type 1 fills the video layout, the duration label, the cover and the three frame views; type 2
 * fills the resource thumbnail and layout; type 3 fills the add button. Fields for the other types
 * stay null, so only the fields of the row's own type may be read, as onBindViewHolder does by
 * switching on the same type.
 */
package com.pribelio.videoeffecs.mediaadapters;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribelio.videoeffecs.R;

final class MediaViewHolder extends RecyclerView.ViewHolder {
    final MediaListAdapter adapter;
    ConstraintLayout videoLayout;
    TextView durationLabel;
    ImageView coverImage;
    ImageView frameOne;
    ImageView frameTwo;
    ImageView frameThree;
    ImageView resourceThumb;
    ConstraintLayout resourceLayout;
    ImageView addButton;

    /**
     * An unknown view type leaves every view field null.
     */
    MediaViewHolder(final MediaListAdapter adapter, final View itemView, final int viewType) {
        super(itemView);
        this.adapter = adapter;
        switch (viewType) {
            case 1: {
                this.videoLayout = (ConstraintLayout) itemView.findViewById(R.id.layout_media_video_cover);
                this.durationLabel = (TextView) itemView.findViewById(R.id.tv_video_duration);
                this.coverImage = (ImageView) itemView.findViewById(R.id.product_detail_sku_bt_thumb);
                this.frameOne = (ImageView) itemView.findViewById(R.id.tv_frame_one);
                this.frameTwo = (ImageView) itemView.findViewById(R.id.tv_frame_two);
                this.frameThree = (ImageView) itemView.findViewById(R.id.tv_frame_three);
                break;
            }
            case 2: {
                this.resourceThumb = (ImageView) itemView.findViewById(R.id.img_resource_item_thumb);
                this.resourceLayout = (ConstraintLayout) itemView.findViewById(R.id.layout_media_resource_item);
                break;
            }
            case 3: {
                this.addButton = (ImageView) itemView.findViewById(R.id.btn_media_add_items);
                break;
            }
        }
    }
}
