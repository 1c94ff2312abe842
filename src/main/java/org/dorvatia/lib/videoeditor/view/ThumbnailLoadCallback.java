/*
 * Applies a bitmap the loader has finished to the grid row showing the same resource, found by the
 * "ImageListView" plus id tag. A null or recycled bitmap, a null resource or a missing grid is
 * ignored, and so is a resource that no row currently shows.
 */
package org.dorvatia.lib.videoeditor.view;

import android.graphics.Bitmap;
import android.widget.ImageView;

import org.dorvatia.lib.videoeditor.cache.BitmapCallback;
import org.dorvatia.lib.videoeditor.res.VeInputRes;

final class ThumbnailLoadCallback implements BitmapCallback {

    final ImageListItemListener listener;

    ThumbnailLoadCallback(ImageListItemListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, VeInputRes res) {
        if( bitmap != null && !bitmap.isRecycled() && res != null && this.listener.listView.gridView != null) {
            ImageView v = (ImageView) this.listener.listView.gridView.findViewWithTag("ImageListView" + res.id);
            if( v != null) {
                v.setImageBitmap(bitmap);
            }
        }
    }
}
