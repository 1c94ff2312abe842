/*
 * Lists EffectItem media as thumbnail cells with a formatted duration label. Binding works out a
 * thumbnail URI, loads it with Glide and attaches a MediaClickListener for that item. That
 * listener reports taps to the MediaSelectListener given through setListener.
 */
package com.pribelio.videoeffecs.mediaadapters;

import android.support.v7.widget.RecyclerView;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribelio.videoeffecs.R;
import com.pribelio.videoeffecs.media.MediaUtils;
import com.pribelio.videoeffecs.model.EffectItem;

import java.io.File;
import java.util.List;

public final class MediaAdapter extends RecyclerView.Adapter {

    private List<EffectItem> items;
    private Context context;
    MediaSelectListener listener;

    public MediaAdapter(Context context, List<EffectItem> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_media_1, parent, false);
        return new MediaThumbnailViewHolder(this, view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MediaThumbnailViewHolder viewHolder = (MediaThumbnailViewHolder) holder;
        EffectItem item = this.items.get(position);
        // If the item already has a cached thumbnail URI, the lookup below is skipped.
        Uri uri = item.getThumbnailUri();
        if (uri == null) {
            uri = MediaUtils.getVideoThumbnailUri(context, item.getPosition());
            if (uri != null) {
                File thumbnail = new File(uri.getPath());
                // The URI is cached only when the file actually exists, so later binds of this
                // item go straight to Glide.
                if (thumbnail.exists()) {
                    item.setThumbnailUri(uri);
                } else {
                    // When the thumbnail file is missing, the media's own URI is loaded instead
                    // and nothing is cached, so the lookup runs again on the next bind.
                    uri = item.getUri();
                }
            } else {
                uri = item.getUri();
            }
        }
        com.bumptech.glide.Glide.with(this.context).load(uri).into(viewHolder.thumbnail);
        viewHolder.label.setText(MediaUtils.formatDuration(item.getDuration()));
        // Each bind creates a new handler that holds the item at this position, so a recycled view
        // reports the item it currently shows.
        viewHolder.thumbnail.setOnClickListener(new MediaClickListener(this, item));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    public final void setListener(MediaSelectListener listener) {
        this.listener = listener;
    }

}
