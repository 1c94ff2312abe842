/*
 * View holder for one media row, caching the thumbnail and remove-button views once when the row
 * is inflated; MediaListAdapter fills them on each bind.
 */
package com.pribelio.videoeffecs.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.pribelio.videoeffecs.R;

final class MediaViewHolder extends RecyclerView.ViewHolder {

    final MediaListFragment fragment;

    ImageView thumbnail;

    ImageView removeButton;

    MediaViewHolder(MediaListFragment fragment, View itemView) {
        super(itemView);
        this.fragment = fragment;
        this.thumbnail = (ImageView) itemView.findViewById(R.id.media_item_thumbnail);
        this.removeButton = (ImageView) itemView.findViewById(R.id.media_item_remove_btn);
    }
}
