package com.pribelio.videoeffecs.activity;

import android.graphics.Bitmap;

import org.dorvatia.lib.slideshow.module.sticker.StickerItem;
import org.dorvatia.lib.slideshow.module.sticker.StickerStore;
import org.dorvatia.lib.text.StickerListener;
import org.dorvatia.nsticker.core.Sticker;

final class StickerCallback implements StickerListener {

    final VMagicActivity activity;

    StickerCallback(VMagicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStickerAdded(Sticker sticker) {
        // Playback is paused before any sticker change.
        VMagicActivity.resetSaved(activity);
        // The store is fetched on demand, so adding works even if none was set up.
        if (activity.elementManager == null) {
            activity.elementManager = StickerStore.getInstance();
        }
        if (sticker != null) {
            StickerItem stickerItem = new StickerItem();
            stickerItem.id = sticker.id;
            // Type 2 with no data; the sticker object itself is the content.
            stickerItem.type = 2;
            stickerItem.data = null;
            stickerItem.content = sticker;
            activity.elementManager.add(stickerItem);
            if (activity.previewView != null) {
                activity.previewView.setCurrentSticker(sticker);
                Bitmap bitmap = sticker.getBitmap();
                if (bitmap != null) {
                    activity.previewView.addBitmapSticker(bitmap);
                }
                // The preview goes back to the start after a sticker is added.
                activity.previewView.seekTo(0);
            }
            // Sticker panel 2 opens only when a sticker was actually added.
            activity.showStickerPanel(2);
        }
        // Posted even when sticker is null; the runnable's body is empty.
        activity.runOnUiThread(new MagicStickerAddRunnable(this));
    }

    @Override
    public final void onStickerRemoved(Sticker sticker) {
        VMagicActivity.resetSaved(activity);
        // Without a store or a sticker, nothing changes, but the empty runnable is still posted.
        if (activity.elementManager != null && sticker != null) {
            StickerItem item = activity.elementManager.findById(sticker.id);
            if (item != null) {
                // The item is flagged for refresh, not removed from the store.
                item.needsRefresh = true;
            }
            if (activity.previewView != null) {
                // Every sticker is cleared from the preview, then this sticker's bitmap and the
                // sticker itself are set again.
                activity.previewView.clearStickers();
                Bitmap bitmap = sticker.getBitmap();
                if (bitmap != null) {
                    activity.previewView.addBitmapSticker(bitmap);
                }
                activity.previewView.setCurrentSticker(sticker);
            }
        }
        activity.runOnUiThread(new MagicStickerRemoveRunnable(this));
    }
}
