/*
 * Shows the base view's image when a usable bitmap arrives and, whatever the outcome, clears the
 * editor's busy flag.
 */
package org.dorvatia.lib.videoeditor.view;

import android.graphics.Bitmap;

import org.dorvatia.lib.videoeditor.cache.BitmapCallback;
import org.dorvatia.lib.videoeditor.res.VeInputRes;

final class BitmapLoadCallbackTwo implements BitmapCallback {
    final VeBaseEditView outer;
    BitmapLoadCallbackTwo(VeBaseEditView veBaseEditView){
        this.outer = veBaseEditView;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, VeInputRes veInputRes) {
        if(bitmap != null && !bitmap.isRecycled()) {
            this.outer.showImage();
        }
        // Reached on null or recycled bitmaps too, so a failed load never leaves the editor busy.
        if(this.outer.editor != null){
            this.outer.editor.setBusy(false);
        }
    }
}
