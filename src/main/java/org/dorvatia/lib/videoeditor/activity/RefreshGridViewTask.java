/*
 * Runs after deleting an image list item finishes. It refreshes the activity's views, then for the
 * image list and the audio list, each only if present, updates the item count before redrawing so
 * the redraw uses the new count.
 */
package org.dorvatia.lib.videoeditor.activity;

import android.util.Log;

final class RefreshGridViewTask implements Runnable
{
    final ImageListDeleteHandler listener;
    
    RefreshGridViewTask(final ImageListDeleteHandler l) {
        this.listener = l;
    }
    
    @Override
    public final void run() {
        VepVideoEditorActivity.refreshViews(listener.activity);
        if (listener.activity.imageListView != null) {
            listener.activity.imageListView.updateTotalCount();
            Log.i("SlideShow", "onImageListViewItemDelete updateGridView");
            listener.activity.imageListView.notifyDataChanged();
        }
        if (listener.activity.audioListView != null) {
            listener.activity.audioListView.updateTotalCount();
            listener.activity.audioListView.notifyDataChanged();
        }
    }
}
