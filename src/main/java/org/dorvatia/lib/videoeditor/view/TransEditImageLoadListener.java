/*
 * Finishes the step started by TransEditNextClickListener. When the next clip's bitmap arrives, it
 * calls VeTransEditView.access$2800 only if the bitmap is non-null and not recycled.
 */
package org.dorvatia.lib.videoeditor.view;

import android.graphics.Bitmap;

import org.dorvatia.lib.videoeditor.cache.BitmapCallback;
import org.dorvatia.lib.videoeditor.res.VeInputRes;

final class TransEditImageLoadListener implements BitmapCallback {
    final TransEditNextClickListener owner;

    TransEditImageLoadListener(TransEditNextClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, VeInputRes res) {
        if (bitmap != null && !bitmap.isRecycled()) {
            VeTransEditView.access$2800(this.owner.editView);
        }
        // Loading is cleared on every callback, even a failed load, which balances the
        // setLoading(true) made before loadBitmap.
        if (this.owner.editView.editListener != null) {
            this.owner.editView.editListener.setLoading(false);
        }
    }

}
