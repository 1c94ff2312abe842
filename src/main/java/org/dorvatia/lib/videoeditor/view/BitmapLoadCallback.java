/*
 * Puts a loaded bitmap into the base edit view's touch image, then either animates the image in,
 * when it is already marked visible, or installs a tap listener that saves zoom state.
 */
package org.dorvatia.lib.videoeditor.view;

import android.graphics.Bitmap;

import org.dorvatia.lib.videoeditor.cache.BitmapCallback;
import org.dorvatia.lib.videoeditor.res.VeInputRes;

final class BitmapLoadCallback implements BitmapCallback {

    final VeBaseEditView outer;

    BitmapLoadCallback(VeBaseEditView veBaseEditView){
        this.outer = veBaseEditView;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, VeInputRes veInputRes) {
        if(bitmap != null && !bitmap.isRecycled() && this.outer.imageTouchView != null){
            // Clearing the tap listener first means the visible branch leaves none installed; only
            // the hidden branch sets a new one.
            this.outer.imageTouchView.setSingleTapListener(null);
            this.outer.imageTouchView.setImageBitmap(bitmap);
            if(this.outer.imageVisible){
                this.outer.animateBaseImage();
            }else{
                this.outer.imageTouchView.setSingleTapListener(new ZoomResetCallback(this));
            }
        }
        // Runs even when the bitmap is null or recycled, so a failed load does not leave the
        // editor marked busy.
        if(this.outer.editor != null){
            this.outer.editor.setBusy(false);
        }
    }
}
