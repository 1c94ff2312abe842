/*
 * Connects an ImageListAdapter's ItemActionListener callbacks to the owning VeImageListView. A
 * removal is forwarded to the view's listener and followed by a grid refresh. A thumbnail request
 * is served from the session loader's cache when the bitmap is there, or passed to loadResource
 * with a ThumbnailLoadCallback that paints the result later.
 */
package org.dorvatia.lib.videoeditor.view;

import android.graphics.Bitmap;
import android.widget.ImageView;

import org.dorvatia.lib.videoeditor.activity.VeResourceList;
import org.dorvatia.lib.videoeditor.cache.BitmapCache;
import org.dorvatia.lib.videoeditor.res.VeInputRes;

final class ImageListItemListener implements ItemActionListener {

    final VeImageListView listView;

    ImageListItemListener(VeImageListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onItemRemoved(int pos) {
        if( this.listView.listener != null) {
            this.listView.listener.removePosition(pos);
        }

        // The refresh runs even without a listener, so the grid re-reads its count and selection.
        this.listView.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onThumbnailNeeded(final VeInputRes res) {
        // Only resources still in the session are loaded, and nothing happens once
        // BitmapCache.released is set.
        if( res != null && this.listView.session != null && this.listView.session.containsRes(res) && this.listView.session.loader != null) {

            VeResourceList session = this.listView.session;
            if( !BitmapCache.released) {
                Bitmap resIconBitmap = this.listView.session.loader.get(res.getIconPath());
                if (resIconBitmap == null || resIconBitmap.isRecycled()) {
                    this.listView.session.loader.loadResource(this.listView.context.getApplicationContext(), res, new ThumbnailLoadCallback(this));
                } else if (this.listView.gridView != null) {
                    // The row is found by the tag getView gives a resource thumbnail; if that row
                    // now shows another resource, nothing matches and nothing is drawn.
                    ImageView v = (ImageView) this.listView.gridView.findViewWithTag("ImageListView" + res.id);
                    if (v != null) {
                        v.setImageBitmap(resIconBitmap);
                    }
                }
            }
        }
    }
}
