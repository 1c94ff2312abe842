/*
 * RecyclerView adapter over MediaListFragment's items list that loads each item's image with Glide
 * and wires its remove button. Count and contents are read live from the fragment, so the fragment
 * notifies this adapter after each change to items.
 */
package com.pribelio.videoeffecs.ui;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pribelio.videoeffecs.R;
import com.pribelio.videoeffecs.model.EffectItem;

final class MediaListAdapter extends RecyclerView.Adapter {

    final MediaListFragment fragment;

    MediaListAdapter(MediaListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows take layout params from the parent but are not attached to it; RecyclerView
        // attaches them itself.
        MediaViewHolder viewHolder = new MediaViewHolder(this.fragment, LayoutInflater.from(this.fragment.getContext()).inflate(R.layout.media_item_view_layout, parent, false));
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Uri uri;
        MediaViewHolder viewHolder = (MediaViewHolder) holder;
        EffectItem media = this.fragment.items.get(position);
        Uri thumbUri = media.getThumbnailUri();
        // Without a thumbnail Uri, the media Uri itself is loaded, with Glide decoding a bitmap
        // from the source.
        if (thumbUri == null) {
            uri = media.getUri();
        } else {
            uri = thumbUri;
        }
        com.bumptech.glide.Glide.with(this.fragment.getContext()).asBitmap().load(uri).into(viewHolder.thumbnail);
        // A new listener is set on every bind, so a recycled row never keeps the listener of its
        // previous item.
        viewHolder.removeButton.setOnClickListener(new MediaItemClickListener(this, viewHolder));
    }

    @Override
    public final int getItemCount() {
        return this.fragment.items.size();
    }
}
