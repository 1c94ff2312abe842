/*
 * Main-thread consumer of the three frames that EffectThumbnailGenerator produces for one video
 * path. When all three are present and not recycled, it stores them in the adapter's cache under
 * the path plus 0, 1 and 2 and shows them in the holder's second to fourth icon slots. Otherwise
 * it does nothing, so the images loaded through Glide stay.
 */
package com.pribelio.videoeffecs.mediaadapters;

import android.graphics.Bitmap;

final class EffectThumbnailCallback implements io.reactivex.functions.Consumer<Bitmap[]> {
    final EffectListAdapter adapter;
    final String path;
    final ToolbarViewHolder holder;

    EffectThumbnailCallback(final EffectListAdapter adapter, final String path, final ToolbarViewHolder holder) {
        this.adapter = adapter;
        this.path = path;
        this.holder = holder;
    }

    @Override
    public final void accept(final Bitmap[] result) {
        if (result[0] != null && !result[0].isRecycled() && result[1] != null && !result[1].isRecycled() && result[2] != null && !result[2].isRecycled()) {
            this.adapter.thumbnailCache.put(this.path + "0", result[0]);
            this.adapter.thumbnailCache.put(this.path + "1", result[1]);
            this.adapter.thumbnailCache.put(this.path + "2", result[2]);
            this.holder.secondIcon.setImageBitmap(this.adapter.thumbnailCache.get(this.path + "0"));
            this.holder.thirdIcon.setImageBitmap(this.adapter.thumbnailCache.get(this.path + "1"));
            this.holder.fourthIcon.setImageBitmap(this.adapter.thumbnailCache.get(this.path + "2"));
        }
    }
}
