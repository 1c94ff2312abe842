/*
 * Turns a picked sticker resource into an image sticker on the preview. The bitmap is loaded from
 * assets or from a file, depending on the source type. On success the sticker is added (up to 15),
 * logged, and recorded in the effect store; the saved state is then reset and the preview seeks to
 * 0. A failed load hides the panels and shows an error toast, and any open sticker view is rebound
 * to the store at the end.
 */
package com.pribelio.videoeffecs.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import org.dorvatia.lib.bitmap2.ResourceBitmapLoader;
import org.dorvatia.lib.res.AbstractResItem;
import org.dorvatia.lib.res.ResourceType;
import org.dorvatia.lib.res.TypedResItem;
import org.dorvatia.lib.slideshow.module.sticker.StickerItem;
import org.dorvatia.nsticker.view.StickerCallback;

final class StickerResultListener implements StickerCallback {
    final VMainActivity activity;

    StickerResultListener(VMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStickerSelected(AbstractResItem resource) {
        // The cast fails unless the callback delivers a TypedResItem.
        TypedResItem res = (TypedResItem)resource;
        Bitmap bm;
        if(res.getSourceType() == ResourceType.ASSERT) {
            bm = ResourceBitmapLoader.loadAssetBitmap(this.activity, res.getPath());
        } else if(res.getSourceType() == ResourceType.ONLINE) {
            bm = BitmapFactory.decodeFile(res.getPath());
        } else {
            // Any other source type yields no bitmap and takes the failure branch.
            bm = null;
        }

        if(bm != null) {
            if(this.activity.previewView != null) {
                // At 15 stickers the method returns at once, so resetSaved, the seek and the
                // rebind below are skipped.
                if(this.activity.previewView.getStickerCount() >= 15) {
                    Toast.makeText(this.activity, "you can add at most 15 stickers", Toast.LENGTH_LONG).show();
                    return;
                }

                int id = this.activity.previewView.addImageSticker(bm);
                MobclickAgent.onEvent(this.activity, "VideoStickerFunction", resource.getLabel());
                // Only a positive id from addImageSticker is recorded in effectDataSource, paired
                // with the resource.
                if(this.activity.effectDataSource != null && id > 0) {
                    StickerItem item = new StickerItem();
                    item.id = id;
                    item.data = (TypedResItem)resource;
                    this.activity.effectDataSource.add(item);
                }
            }

            VMainActivity.resetSaved(this.activity);
            if(this.activity.previewView != null) {
                this.activity.previewView.seekTo(0);
            }
        } else {
            this.activity.hideBottomPanels();
            Toast.makeText(this.activity, "Resource Load fail !", Toast.LENGTH_LONG).show();
        }

        if(this.activity.stickerView != null) {
            this.activity.stickerView.bindSticker(this.activity.effectDataSource, 1);
        }

    }
}
