/*
 * Posted once per cursor row by onLoadFinished. It puts the row's item at its position: it appends
 * when the adapter is still shorter, and replaces otherwise, so a reload refreshes items in place.
 */
package org.dorvatia.lib.slideshow.gifgallery;

import org.dorvatia.lib.slideshow.gif.DownloadInfo;

final class InsertItemRunnable implements Runnable {
    final BaseGifFragment fragment;
    final int position;
    final DownloadInfo item;
    InsertItemRunnable(BaseGifFragment fragment, int i, DownloadInfo item) {
        this.fragment = fragment;
        this.position = i;
        this.item = item;
    }

    @Override
    public final void run() {
        // With 3 items, position 3 is appended through addItem, while position 1 is replaced
        // through putItem.
        if (fragment.getAdapter().getAdapterItemCount() <= position) {
            fragment.getAdapter().addItem(this.item, this.position);
        } else {
            fragment.getAdapter().putItem(position, item);
        }
    }
}
