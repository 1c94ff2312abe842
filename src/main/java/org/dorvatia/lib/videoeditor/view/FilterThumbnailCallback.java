/*
 * Delivers a loaded filter thumbnail into the row holder it was created for. It skips null or
 * already recycled bitmaps, so the image view is never given a freed bitmap.
 */
package org.dorvatia.lib.videoeditor.view;

import android.graphics.Bitmap;

import org.dorvatia.lib.bitmap.BitmapCallback;

final class FilterThumbnailCallback implements BitmapCallback {

    final FilterAdapter adapter;
    final FilterViewHolder holder;

    FilterThumbnailCallback(FilterAdapter adapter, FilterViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onBitmapReady(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            holder.image.setImageBitmap(bitmap);
        }
    }
}
