/*
 * Backs a RecyclerView of chosen media, with one row per VepMediaItemRes plus a trailing add
 * button and at most one selected row tracked by index (-1 for none). Video rows show a duration,
 * a cover and three preview frames drawn from a byte-sized LruCache. On a miss, ThumbnailGenerator
 * runs on the io scheduler and ThumbnailCallback fills the cache and the row on the main thread.
 * The click listeners change selectedPosition directly or through setSelectedPosition, and
 * insertItem and removeItem shift it so that it keeps pointing at the same item.
 */
package com.pribelio.videoeffecs.mediaadapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.dorvatia.lib.res.VepMediaItemRes;
import org.dorvatia.lib.res.VepVideoMediaItem;

import com.pribelio.videoeffecs.R;
import org.dorvatia.lib.utils.DisplayUtils;
import com.pribelio.videoeffecs.media.MediaUtils;

public final class MediaListAdapter extends RecyclerView.Adapter {
    /**
     * Index of the selected row, or -1. Package-visible so that the click listeners can toggle it
     * without a rebind.
     */
    int selectedPosition;
    Context context;
    /**
     * Keyed by video path plus 0, 1 or 2. ThumbnailCallback writes into it.
     */
    LruCache<String, Bitmap> thumbnailCache;
    /**
     * May be null; both click listeners check it before calling.
     */
    SelectionListener listener;
    /**
     * Kept by reference and changed in place. It must be non-null, because size() is read without
     * a check.
     */
    private List<VepMediaItemRes> mediaItems;
    private int thumbnailSize;

    public MediaListAdapter(Context context, final List<VepMediaItemRes> mediaItems) {
        this.selectedPosition = -1;
        this.context = context;
        this.mediaItems = mediaItems;
        // frame cache gets an eighth of the heap, measured in bytes
        final int maxPreFill = (int) (Runtime.getRuntime().maxMemory() / 8);
        this.thumbnailCache = new BitmapCache(this, maxPreFill);
        // Converted from 162 by DisplayUtils.toPixels and exposed through getThumbnailSize.
        this.thumbnailSize = DisplayUtils.toPixels(context, 162);
    }

    public final int getSelectedPosition() {
        return this.selectedPosition;
    }

    /**
     * Rebinds the old row and the new row so that their selected state is redrawn; -1 clears the
     * selection and rebinds only the old row. Example: from 2 to 5 notifies rows 2 and 5, and from
     * -1 to 5 notifies only row 5.
     */
    public final void setSelectedPosition(final int selectedPosition) {
        final int previousSelectedPosition = this.selectedPosition;
        this.selectedPosition = selectedPosition;
        if (selectedPosition == -1) {
            if (previousSelectedPosition != -1) {
                this.notifyItemChanged(previousSelectedPosition);
            }
        } else {
            if (previousSelectedPosition != -1) {
                this.notifyItemChanged(previousSelectedPosition);
            }
            this.notifyItemChanged(selectedPosition);
        }
    }

    public final int getThumbnailSize() {
        return this.thumbnailSize;
    }

    public final void setListener(final SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Returns null instead of throwing for an out-of-range index, including the add button's
     * position, which equals the list size.
     */
    public final VepMediaItemRes getMediaItem(final int index) {
        return (this.mediaItems != null && this.mediaItems.size() != 0 && index >= 0 && index < this.mediaItems.size()) ? this.mediaItems.get(index) : null;
    }

    /**
     * Null entries are skipped, and only the number actually added is announced, starting at the
     * old size. Example: three new items on a list of 4 insert positions 4 to 6 and push the add
     * button to 7.
     */
    public final void addItems(final List<VepMediaItemRes> list) {
        final int beforeSize = this.mediaItems.size();
        if (list != null) {
            for (final VepMediaItemRes item : list) {
                if (item != null) {
                    this.mediaItems.add(item);
                }
            }
        }
        final int afterSize = this.mediaItems.size();
        final int itemCount = afterSize - beforeSize;
        if (itemCount > 0) {
            this.notifyItemRangeInserted(beforeSize, itemCount);
        }
    }

    /**
     * Swaps the two entries rather than shifting the ones between them. Collections.swap throws
     * for any index outside the list, including the add button's position.
     */
    public final void moveItem(final int from, final int to) {
        Collections.swap(this.mediaItems, from, to);
        this.notifyItemMoved(from, to);
    }

    /**
     * Inserts after index, at index + 1, and bumps a selection at or past that spot so that it
     * stays on the same item. Example: with selection 3, an insert at index 2 puts the item at 3
     * and moves the selection to 4.
     */
    public final void insertItem(final int index, final VepMediaItemRes item) {
        if (item != null) {
            this.mediaItems.add(index + 1, item);
            if (this.selectedPosition != -1 && this.selectedPosition >= index + 1) {
                this.selectedPosition++;
            }
            this.notifyItemInserted(index + 1);
        }
    }

    /**
     * Drops every cached frame, so later binds generate the frames again.
     */
    public final void clearThumbnails() {
        if (this.thumbnailCache != null) {
            this.thumbnailCache.evictAll();
        }
    }

    /**
     * Removing the selected row clears the selection, and removing a row before it shifts the
     * selection down by one. Example: with selection 4, removing row 1 leaves the selection at 3.
     */
    public final void removeItem(final int position) {
        if (position >= 0 && position <= this.getItemCount() - 1 && this.mediaItems.size() > 0) {
            this.mediaItems.remove(position);
            if (this.selectedPosition == position) {
                this.selectedPosition = -1;
            } else if (this.selectedPosition > position) {
                this.selectedPosition--;
            }
            this.notifyItemRemoved(position);
        }
    }

    /**
     * Only moves an existing selection; with nothing selected (-1), or when the row is the same,
     * the call does nothing.
     */
    public final void selectItem(final int position) {
        if (this.selectedPosition != position && this.selectedPosition != -1) {
            this.setSelectedPosition(position);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Types 1, 2 and 3 inflate the video cover, resource item and add button layouts, and
        // MediaViewHolder looks up views by the same type.
        final LayoutInflater inflater = LayoutInflater.from(this.context);
        View view = null;
        if (viewType == 1) {
            view = inflater.inflate(R.layout.view_media_video_cover, parent, false);
        }
        if (viewType == 2) {
            view = inflater.inflate(R.layout.view_media_resource_item, parent, false);
        }
        if (viewType == 3) {
            view = inflater.inflate(R.layout.addimage_series, parent, false);
        }
        return new MediaViewHolder(this, view, viewType);
    }

    // the last position is the "add" button
    @Override
    public final int getItemViewType(final int position) {
        // Example: with 3 items, positions 0 to 2 get type 1 or 2 by item class and position 3
        // gets 3.
        return (position == this.mediaItems.size()) ? 3 : ((this.mediaItems.get(position) instanceof VepVideoMediaItem) ? 1 : 2);
    }

    @Override
    public final int getItemCount() {
        // One extra row for the add button, so an empty list still shows it.
        return this.mediaItems.size() + 1;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final MediaViewHolder mediaHolder = (MediaViewHolder) holder;
        switch (this.getItemViewType(position)) {
            case 1: {
                final VepVideoMediaItem videoMediaItem = (VepVideoMediaItem) this.mediaItems.get(position);
                // Ready items show end minus start, and other items show the full duration.
                // Example: start 2000 and end 5000 format 3000.
                if (videoMediaItem.isReady()) {
                    mediaHolder.durationLabel.setText(MediaUtils.formatDuration((int) (videoMediaItem.getEndTime() - videoMediaItem.getStartTime())));
                } else {
                    mediaHolder.durationLabel.setText(MediaUtils.formatDuration((int) videoMediaItem.getDuration2()));
                }
                com.bumptech.glide.Glide.with(this.context).load(new File(videoMediaItem.getAlbum())).into(mediaHolder.coverImage);
                final String cachePrefix = videoMediaItem.getAlbum();
                final long videoDuration = videoMediaItem.getDuration2();
                // the three preview frames are cached under the path plus their index
                final Bitmap cachedFrameOneBitmap = this.thumbnailCache.get(cachePrefix + "0");
                final Bitmap cachedFrameTwoBitmap = this.thumbnailCache.get(cachePrefix + "1");
                final Bitmap cachedFrameThreeBitmap = this.thumbnailCache.get(cachePrefix + "2");
                // One missing or recycled frame regenerates all three. The frame slots first get
                // the file through Glide, then ThumbnailGenerator runs on the io scheduler and
                // ThumbnailCallback receives the frames on the main thread.
                if (cachedFrameOneBitmap == null || cachedFrameOneBitmap.isRecycled() || cachedFrameTwoBitmap == null || cachedFrameTwoBitmap.isRecycled() || cachedFrameThreeBitmap == null || cachedFrameThreeBitmap.isRecycled()) {
                    com.bumptech.glide.Glide.with(this.context).load(new File(videoMediaItem.getAlbum())).into(mediaHolder.frameOne);
                    com.bumptech.glide.Glide.with(this.context).load(new File(videoMediaItem.getAlbum())).into(mediaHolder.frameTwo);
                    com.bumptech.glide.Glide.with(this.context).load(new File(videoMediaItem.getAlbum())).into(mediaHolder.frameThree);
                    final ThumbnailGenerator thumbnailGenerator = new ThumbnailGenerator(this, videoMediaItem, videoDuration, cachePrefix);
                    final ThumbnailCallback consumer = new ThumbnailCallback(this, cachePrefix, mediaHolder);
                    io.reactivex.Observable.create(thumbnailGenerator).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(consumer);
                } else {
                    mediaHolder.frameOne.setImageBitmap(cachedFrameOneBitmap);
                    mediaHolder.frameTwo.setImageBitmap(cachedFrameTwoBitmap);
                    mediaHolder.frameThree.setImageBitmap(cachedFrameThreeBitmap);
                }
                // Selection is set on every bind because holders are reused for other positions.
                if (this.selectedPosition == position) {
                    mediaHolder.videoLayout.setSelected(true);
                } else {
                    mediaHolder.videoLayout.setSelected(false);
                }
                mediaHolder.videoLayout.setOnClickListener(new MediaItemClickListener(this, mediaHolder));
                break;
            }
            case 2: {
                final VepMediaItemRes mediaItem = this.mediaItems.get(position);
                com.bumptech.glide.Glide.with(this.context).load(new File(mediaItem.getAlbum())).into(mediaHolder.resourceThumb);
                if (this.selectedPosition == position) {
                    mediaHolder.resourceLayout.setSelected(true);
                } else {
                    mediaHolder.resourceLayout.setSelected(false);
                }
                mediaHolder.resourceLayout.setOnClickListener(new ResourceItemClickListener(this, mediaHolder));
                break;
            }
            case 3: {
                // The add row needs only its click handler, since it has no item data.
                mediaHolder.addButton.setOnClickListener(new AddButtonClickListener(this));
                break;
            }
        }
    }
}
