package org.dorvatia.nsticker.online;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Shows a loaded preview in its row and keeps it in the sticker's icon file.
 */
final class StickerItemClickListener extends SimpleTarget<Bitmap> {
    final StoreViewHolder holder;
    final StickerItem item;

    StickerItemClickListener(StoreViewHolder holder, StickerItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        holder.icon.setImageBitmap(resource);
        StickerLoader.saveBitmap(resource, item.getFilePath());
    }
}
