/*
 * Binds downloaded GIF entries into the grid. It creates DownloadViewHolder cells, loads each GIF
 * into the cell's icon with Glide, and shows delete badges while delete mode is on.
 * GifLibraryFragment flips that mode through toggleDeleteMode and keeps the returned value as its
 * manage mode.
 */
package org.dorvatia.lib.slideshow.gifgallery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.slideshow.gif.DownloadInfo;
import org.dorvatia.lib.slideshow.utils.SlideShowState;

public final class GifDownloadAdapter extends ItemListAdapter {

    /**
     * Read on every bind, so a change takes effect only after a full rebind.
     */
    private boolean showDelete;

    @Override
    public final RecyclerView.ViewHolder getViewHolder(View itemView) {
        // Holders made here have no icon and no delete button.
        return new DownloadViewHolder(this, itemView, false);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View itemView = View.inflate(parent.getContext(), R.layout.ve_adapter_gif_download_item, null);
        return new DownloadViewHolder(this, itemView, true);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        DownloadViewHolder h = (DownloadViewHolder)holder;
        ImageView img = h.icon;
        // Icon-less holders are skipped, so their missing delete button is never touched.
        if (img != null) {
            if (position >= 0) {
                // Items before SlideShowState.sharedIndex never show the badge; GifLibraryFragment
                // also refuses to delete them.
                if (position >= SlideShowState.sharedIndex) {
                    h.deleteButton.setVisibility(showDelete ? View.VISIBLE : View.GONE);
                } else {
                    h.deleteButton.setVisibility(View.GONE);
                }
                if (getAdapterItemCount() > position) {
                    DownloadInfo item = (DownloadInfo) getItem(position);
                    if (item != null) {
                        String url = item.getFileType() == 1 ? "file://" + item.getLocalPath() : "file:///android_asset/" + item.getLocalPath();
                        com.bumptech.glide.Glide.with(h.itemView.getContext()).asGif().load(url).into(img);
                    }
                }
            }
        }
    }

    public final boolean toggleDeleteMode() {
        this.showDelete = !this.showDelete;
        // Every cell is rebound so that badges appear or disappear at once.
        notifyDataSetChanged();
        return this.showDelete;
    }
}
