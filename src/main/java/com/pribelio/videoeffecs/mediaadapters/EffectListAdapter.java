/*
 * Backs a RecyclerView of clips for the effects screen, taking rows from a VeResourceList when
 * that list has entries and otherwise from a list of VepMediaItemRes. Video rows (view type 1)
 * show a duration label, a cover and three preview frames, and other rows (type 2) show a single
 * thumbnail. Frames are looked up in an in-memory LruCache keyed by path plus frame index. On a
 * miss, an RxJava pipeline runs EffectThumbnailGenerator on the computation scheduler and hands
 * the result to EffectThumbnailCallback on the main thread, which fills the cache and the row. A
 * NodeList timeline is built from the video items' durations and is changed by the add, insert,
 * move and remove methods.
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
import java.util.ArrayList;
import java.util.List;

import org.dorvatia.lib.res.VepMediaItemRes;
import org.dorvatia.lib.res.VepVideoMediaItem;
import org.dorvatia.lib.slideshow.module.trans.SsTransRes;
import org.dorvatia.lib.videoeditor.activity.VeResourceList;
import org.dorvatia.lib.videoeditor.res.VeInputRes;

import com.pribelio.videoeffecs.R;
import org.dorvatia.lib.utils.DisplayUtils;
import com.pribelio.videoeffecs.media.MediaUtils;
import com.pribelio.videoeffecs.media.Node;
import com.pribelio.videoeffecs.media.NodeList;

public final class EffectListAdapter extends RecyclerView.Adapter {
    /**
     * Package-visible so that EffectThumbnailCallback can store finished frames here. Keys are the
     * source path followed by 0, 1 or 2.
     */
    LruCache<String, Bitmap> thumbnailCache;
    /**
     * Built from the video items' durations. Other classes read it through getTimeline and
     * getClipLength.
     */
    private NodeList timeline;
    private List<VepMediaItemRes> mediaItems;
    /**
     * Read by EffectClickListener, which ignores taps while this is null.
     */
    ItemSelectedListener listener;
    /**
     * Set by the public constructor to 162 passed through DisplayUtils.toPixels.
     */
    private int thumbnailSize;
    /**
     * Package-visible so that EffectThumbnailGenerator can convert frame sizes to pixels; it is
     * also used for inflation and for Glide loads.
     */
    Context context;
    /**
     * When this is non-null and non-empty, it takes over the item count, the view types and the
     * binding data from mediaItems.
     */
    private VeResourceList resourceList;

    /**
     * Runs the private constructor first, so the timeline and the cache exist before
     * updateTimeline adds nodes. The list is kept by reference, so addItems and insertItem change
     * the caller's list.
     */
    public EffectListAdapter(Context context, final List<VepMediaItemRes> list) {
        this(context);
        this.mediaItems = list;
        this.thumbnailSize = DisplayUtils.toPixels(context, 162);
        this.updateTimeline(this.mediaItems);
    }

    /**
     * Creates the empty timeline and the byte-sized frame cache. mediaItems stays null until the
     * public constructor sets it.
     */
    private EffectListAdapter(Context context) {
        this.context = context;

        NodeList nodeList;
        nodeList = new com.pribelio.videoeffecs.media.NodeList();

        this.timeline = nodeList;
        // frame cache gets an eighth of the heap, measured in bytes
        final int maxPreFill = (int) (Runtime.getRuntime().maxMemory() / 8);
        this.thumbnailCache = new ThumbnailCache(this, maxPreFill);
    }

    // only video items get a timeline node
    private void updateTimeline(final List<VepMediaItemRes> mediaItems) {
        // A null list leaves the timeline unchanged. Each node's time is the clip duration, and
        // its width is 164 passed through DisplayUtils.toPixels.
        if (mediaItems != null) {
            // A Node is created for every item, but only video nodes are kept, in list order.
            // Example: items [video, image, video] give two nodes.
            final List<Node> nodes = new ArrayList<Node>();
            for (int i = 0; i < mediaItems.size(); ++i) {
                final VepMediaItemRes item = mediaItems.get(i);
                final Node node = new Node();
                if (item instanceof VepVideoMediaItem) {
                    node.setTime(((VepVideoMediaItem) item).getDuration2());
                    node.setWidth(DisplayUtils.toPixels(this.context, 164));
                    nodes.add(node);
                }
            }
            // All collected nodes go to the timeline in one addNodes call, even when the list held
            // no video items.
            this.timeline.addNodes(nodes);
        }
    }

    /**
     * Delegates to the timeline's getIndexAt with the given index, and returns 0 only when the
     * timeline is null.
     */
    public final int getClipLength(final int itemIndex) {
        return (this.timeline != null) ? this.timeline.getIndexAt(itemIndex) : 0;
    }

    public final void setListener(final ItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Bounds-checked lookup that returns null for a null or empty list, or for an index outside 0
     * to size - 1, instead of throwing. Example: with size 3, index 3 gives null.
     */
    public final VepMediaItemRes getMediaItem(final int index) {
        return (this.mediaItems != null && this.mediaItems.size() != 0 && index >= 0 && index < this.mediaItems.size()) ? this.mediaItems.get(index) : null;
    }

    /**
     * Applies the same bounds rule to the resource list, using its getResCount and getRes.
     */
    public final VeInputRes getResource(final int index) {
        return (this.resourceList != null && this.resourceList.getResCount() != 0 && index >= 0 && index < this.resourceList.getResCount()) ? this.resourceList.getRes(index) : null;
    }

    /**
     * The timeline is updated before the null check because updateTimeline handles null itself.
     * mediaItems must be non-null here. Null entries are skipped, so only the items actually added
     * are announced. Example: adding [a, null, b] to 4 items notifies a start of 4 and a count of
     * 2. Nothing is notified when nothing was added.
     */
    public final void addItems(final List<VepMediaItemRes> list) {
        this.updateTimeline(list);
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
     * Does not reorder mediaItems. It rebinds the row at fromPosition, then passes both positions
     * to the timeline's setNodeTime only when fromPosition is below the item count.
     */
    public final void moveItem(final int fromPosition, final int toPosition) {
        this.notifyItemChanged(fromPosition);
        if (fromPosition >= 0 && fromPosition <= this.getItemCount() - 1) {
            this.timeline.setNodeTime(fromPosition, toPosition);
        }
    }

    /**
     * The item lands after index, at index + 1, while a video's node is inserted at index itself
     * in the timeline. Example: index 2 puts the item at position 3 and its node at timeline index
     * 2. Null items are ignored.
     */
    public final void insertItem(final int index, final VepMediaItemRes item) {
        if (item != null) {
            this.mediaItems.add(index + 1, item);
            if (item instanceof VepVideoMediaItem) {
                final Node node = new Node();
                node.setTime(((VepVideoMediaItem) item).getDuration2());
                node.setWidth(DisplayUtils.toPixels(this.context, 164));
                this.timeline.insertNode(index, node);
            }
            this.notifyItemInserted(index + 1);
        }
    }

    /**
     * Empties the frame cache, so the next bind of each video row finds no cached frames and
     * generates them again.
     */
    public final void clearThumbnails() {
        if (this.thumbnailCache != null) {
            this.thumbnailCache.evictAll();
        }
    }

    /**
     * The range check uses getItemCount, which follows the resource list when that list has
     * entries. The timeline node at the same position is removed along with the item.
     */
    public final void removeItem(final int position) {
        if (position >= 0 && position <= this.getItemCount() - 1) {
            if (this.mediaItems != null) {
                this.mediaItems.remove(position);
            }
            this.timeline.removeNode(position);
            this.notifyItemRemoved(position);
        }
    }

    /**
     * Returns the live NodeList field, not a copy.
     */
    public final NodeList getTimeline() {
        return this.timeline;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Type 1 inflates the video row layout and type 2 the resource row layout. The type is
        // passed on so that the holder can look up the matching views.
        final LayoutInflater inflater = LayoutInflater.from(this.context);
        View view = null;
        if (viewType == 1) {
            view = inflater.inflate(R.layout.view_effect_video, parent, false);
        }
        if (viewType == 2) {
            view = inflater.inflate(R.layout.view_resource_item, parent, false);
        }
        return new ToolbarViewHolder(this, view, viewType);
    }

    @Override
    public final int getItemViewType(final int position) {
        // A resource with resType 0 becomes a video row; otherwise media items are classified by
        // whether they are VepVideoMediaItem. Example: resource types [0, 3] give view types [1,
        // 2].
        if (this.resourceList != null && this.resourceList.getResCount() > 0) {
            return (this.resourceList.getRes(position).resType == 0) ? 1 : 2;
        }
        return (this.mediaItems.get(position) instanceof VepVideoMediaItem) ? 1 : 2;
    }

    @Override
    public final int getItemCount() {
        // A non-empty resource list takes priority over mediaItems; when neither exists, the count
        // is 0.
        return (this.resourceList != null && this.resourceList.getResCount() > 0) ? this.resourceList.getResCount() : ((this.mediaItems != null) ? this.mediaItems.size() : 0);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final ToolbarViewHolder videoHolder = (ToolbarViewHolder) viewHolder;
        // Null when there is no resource at this position, which selects the mediaItems branch
        // below.
        final VeInputRes resource = this.getResource(position);
        switch (this.getItemViewType(position)) {
            case 1: {
                String path;
                long duration;
                long startTime;
                long endTime;
                // Resource rows carry their own trim range, while media items supply theirs
                // through getters on the item.
                if (resource != null) {
                    path = resource.sourcePath;
                    duration = resource.mediaDuration;
                    startTime = resource.startTime;
                    endTime = resource.endTime;
                } else {
                    final VepVideoMediaItem mediaItem = (VepVideoMediaItem) this.mediaItems.get(position);
                    path = mediaItem.getAlbum();
                    duration = mediaItem.getDuration2();
                    startTime = mediaItem.getStartTime();
                    endTime = mediaItem.getEndTime();
                    // -1 means the clip is not trimmed
                    if (endTime == -1L) {
                        endTime = duration;
                    }
                }
                // Resource rows show the trimmed length and media rows the full duration. Example:
                // start 1000 and end 4000 format 3000.
                if (resource != null) {
                    videoHolder.title.setText(MediaUtils.formatDuration((int) (endTime - startTime)));
                } else {
                    videoHolder.title.setText(MediaUtils.formatDuration((int) duration));
                }
                com.bumptech.glide.Glide.with(this.context).load(new File(path)).into(videoHolder.firstIcon);
                // the three preview frames are cached under the path plus their index
                final Bitmap cachedFrameOneBitmap = this.thumbnailCache.get(path + "0");
                final Bitmap cachedFrameTwoBitmap = this.thumbnailCache.get(path + "1");
                final Bitmap cachedFrameThreeBitmap = this.thumbnailCache.get(path + "2");
                // One missing or recycled frame counts as a miss for all three. The three frame
                // slots are first loaded with the file through Glide, then frames are generated
                // off the main thread and delivered back to it, where the callback caches and
                // shows them.
                if (cachedFrameOneBitmap == null || cachedFrameOneBitmap.isRecycled() || cachedFrameTwoBitmap == null || cachedFrameTwoBitmap.isRecycled() || cachedFrameThreeBitmap == null || cachedFrameThreeBitmap.isRecycled()) {
                    com.bumptech.glide.Glide.with(this.context).load(new File(path)).into(videoHolder.secondIcon);
                    com.bumptech.glide.Glide.with(this.context).load(new File(path)).into(videoHolder.thirdIcon);
                    com.bumptech.glide.Glide.with(this.context).load(new File(path)).into(videoHolder.fourthIcon);
                    final EffectThumbnailGenerator thumbnailGenerator = new EffectThumbnailGenerator(this, path, duration, startTime, endTime);
                    final EffectThumbnailCallback consumer = new EffectThumbnailCallback(this, path, videoHolder);
                    io.reactivex.Observable.create(thumbnailGenerator).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(consumer);
                } else {
                    if (!cachedFrameOneBitmap.isRecycled()) {
                        videoHolder.secondIcon.setImageBitmap(cachedFrameOneBitmap);
                    }
                    if (!cachedFrameTwoBitmap.isRecycled()) {
                        videoHolder.thirdIcon.setImageBitmap(cachedFrameTwoBitmap);
                    }
                    if (!cachedFrameThreeBitmap.isRecycled()) {
                        videoHolder.fourthIcon.setImageBitmap(cachedFrameThreeBitmap);
                    }
                }
                // Hidden by default so that a reused holder does not keep the badge of a previous
                // row; it is shown again only for resources that have a transition.
                videoHolder.frame.setVisibility(View.GONE);
                if (resource != null && resource.getTransition() != null) {
                    videoHolder.frame.setVisibility(View.VISIBLE);
                    // Only transitions saved as assets get an image, which is loaded from the
                    // asset folder URL plus the transition's imagePath.
                    if (resource.getTransition().saveType == SsTransRes.ResSaveType.ASSETS) {
                        final String assetPath = "file:///android_asset/" + resource.getTransition().imagePath;
                        com.bumptech.glide.Glide.with(this.context).load(assetPath).into(videoHolder.actionButton);
                    }
                }
                // A new listener is created on each bind, tying the click to this holder.
                videoHolder.container.setOnClickListener(new EffectClickListener(this, videoHolder));
                break;
            }
            case 2: {
                videoHolder.frame.setVisibility(View.GONE);
                if (resource != null) {
                    if (resource.getTransition() != null) {
                        videoHolder.thumbnail.setTag("preview_" + resource.uniqueKey);
                        // The icon comes from the resource list's loader by icon path and is set
                        // only when it is present and not recycled; otherwise the previous image
                        // stays.
                        final Bitmap bitmap = this.resourceList.loader.get(resource.getIconPath());
                        if (bitmap != null && !bitmap.isRecycled()) {
                            videoHolder.thumbnail.setImageBitmap(bitmap);
                        }
                        videoHolder.frame.setVisibility(View.VISIBLE);
                        if (resource.getTransition().saveType == SsTransRes.ResSaveType.ASSETS) {
                            final String assetPath = "file:///android_asset/" + resource.getTransition().imagePath;
                            com.bumptech.glide.Glide.with(this.context).load(assetPath).into(videoHolder.actionButton);
                        }
                    }
                } else {
                    // Rows without a resource load the item's album file straight into the single
                    // thumbnail.
                    com.bumptech.glide.Glide.with(this.context).load(new File(this.mediaItems.get(position).getAlbum())).into(videoHolder.thumbnail);
                }
                videoHolder.row.setOnClickListener(new ItemClickListener(this, videoHolder));
                break;
            }
        }
    }
}
