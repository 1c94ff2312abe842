/*
 * Adds the next page, up to 25 rows, from the fragment's cursor, starting at the adapter's current
 * size. It then ends the footer's loading state, or marks loading complete when no rows remain.
 */
package org.dorvatia.lib.slideshow.gifgallery;

import org.dorvatia.lib.slideshow.gif.DownloadInfo;

final class LoadMoreRunnable implements Runnable {
    final RefreshListener refreshListener;
    LoadMoreRunnable(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public final void run() {
        // With no cursor, after a reset or destroy, nothing happens and the footer stays as it is.
        if (this.refreshListener.fragment.cursor != null) {
            int count = this.refreshListener.fragment.cursor.getCount();
            int offset = this.refreshListener.fragment.getAdapter().getAdapterItemCount();
            // With 60 rows and 50 items shown, the cursor moves to row 50 and 10 items are added.
            // At 60 items the move fails, because position 60 is past the last row, and loading is
            // marked complete.
            if (this.refreshListener.fragment.cursor.moveToPosition(offset) && count > offset) {
                int remainCount = Math.min(count - offset, 25);
                for (int i = 0; i < remainCount; ++i) {
                    DownloadInfo item = DownloadInfo.fromCursor(this.refreshListener.fragment.cursor);
                    // Each item is appended at the current end of the list.
                    this.refreshListener.fragment.getAdapter().addItem(item, this.refreshListener.fragment.getAdapter().getAdapterItemCount());

                    this.refreshListener.fragment.cursor.moveToNext();
                }
                this.refreshListener.fragment.refreshView.stopLoadMore();
            } else {
                this.refreshListener.fragment.refreshView.setLoadComplete(true);
            }
        }
    }
}
