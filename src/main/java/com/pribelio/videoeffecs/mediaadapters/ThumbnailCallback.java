/*
 * Main-thread consumer that stores the three frames built by ThumbnailGenerator in
 * MediaListAdapter's cache, under the path plus 0, 1 and 2, and shows them in the holder's frame
 * views. It acts only when all three bitmaps are present and not recycled.
 */
package com.pribelio.videoeffecs.mediaadapters;

import android.graphics.Bitmap;

import java.io.File;

final class ThumbnailCallback implements io.reactivex.functions.Consumer<Bitmap[]> {
    final MediaListAdapter adapter;
    final String path;
    final MediaViewHolder holder;

    ThumbnailCallback(final MediaListAdapter adapter, final String path, final MediaViewHolder holder) {
        this.adapter = adapter;
        this.path = path;
        this.holder = holder;
    }

    @Override
    public final void accept(final Bitmap[] result) {
        // The generator emits only arrays of three elements, so indexes 0 to 2 exist.
        if (result[0] != null && !result[0].isRecycled() && result[1] != null && !result[1].isRecycled() && result[2] != null && !result[2].isRecycled()) {
            this.adapter.thumbnailCache.put(this.path + "0", result[0]);
            this.adapter.thumbnailCache.put(this.path + "1", result[1]);
            this.adapter.thumbnailCache.put(this.path + "2", result[2]);
            // The images are read back from the cache. If setting them throws, the stack trace is
            // printed and all three slots fall back to loading the file through Glide.
            try {
                this.holder.frameOne.setImageBitmap(this.adapter.thumbnailCache.get(this.path + "0"));
                this.holder.frameTwo.setImageBitmap(this.adapter.thumbnailCache.get(this.path + "1"));
                this.holder.frameThree.setImageBitmap(this.adapter.thumbnailCache.get(this.path + "2"));
            } catch (Exception e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                com.bumptech.glide.Glide.with(this.adapter.context).load(new File(this.path)).into(this.holder.frameOne);
                com.bumptech.glide.Glide.with(this.adapter.context).load(new File(this.path)).into(this.holder.frameTwo);
                com.bumptech.glide.Glide.with(this.adapter.context).load(new File(this.path)).into(this.holder.frameThree);
            }
        }
    }
}
