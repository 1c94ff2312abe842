/*
 * Forwards the download dialog's outcome to its fragment. When the dialog ends with a false flag,
 * a waiting pendingGif is opened unless the fragment came from home, and pendingGif is then
 * cleared. When it came from home, the dialog's cancel button is shown instead.
 */
package org.dorvatia.lib.slideshow.gif.library;

import org.dorvatia.lib.slideshow.gif.DownloadDialogListener;

final class GifLibraryDownloadListener implements DownloadDialogListener {
    final GifLibraryFragment fragment;
    GifLibraryDownloadListener(GifLibraryFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(boolean success) {
        if (!success) {
            if (fragment.pendingGif != null && !fragment.fromHome) {
                fragment.openGif(fragment.pendingGif);
            }
            fragment.pendingGif = null;
            if (fragment.fromHome) {
                fragment.downloader.showCancelButton();
            }
        }
    }

    @Override
    public final void onCancel(boolean done) {
        if (!done) {
            if (fragment.pendingGif != null && !fragment.fromHome) {
                fragment.openGif(fragment.pendingGif);
            }
            fragment.pendingGif = null;
            if (fragment.fromHome) {
                fragment.downloader.showCancelButton();
            }
        }
    }
}
