/*
 * Posted from onLoadFinished when the cursor has fewer than 25 rows; it tells the footer that
 * nothing more is left to load.
 */
package org.dorvatia.lib.slideshow.gifgallery;

final class FinishLoadRunnable implements Runnable {
    final BaseGifFragment fragment;
    FinishLoadRunnable(BaseGifFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // refreshView is set only once onCreateView has run.
        if (this.fragment.refreshView != null) {
            this.fragment.refreshView.setLoadComplete(true);
        }
    }
}
