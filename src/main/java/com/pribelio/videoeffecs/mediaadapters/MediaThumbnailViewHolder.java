/*
 * Keeps the thumbnail image and duration label of one item_media_1 cell, looked up once by the
 * icon and label ids so MediaAdapter can fill them when binding.
 */
package com.pribelio.videoeffecs.mediaadapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribelio.videoeffecs.R;

final class MediaThumbnailViewHolder extends RecyclerView.ViewHolder {

    private final MediaAdapter adapter;

    MediaThumbnailViewHolder(MediaAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        thumbnail = (ImageView) view.findViewById(R.id.icon);
        label = (TextView) view.findViewById(R.id.label);
    }

    ImageView thumbnail;
    TextView label;
}
