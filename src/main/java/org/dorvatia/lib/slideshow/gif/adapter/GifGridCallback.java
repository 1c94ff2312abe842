/*
 * Callbacks the grid sends its host: a tapped item was opened, and the start, progress, completion
 * or failure of the tapped GIF's download.
 */
package org.dorvatia.lib.slideshow.gif.adapter;

import org.dorvatia.lib.slideshow.gif.DownloadInfo;

public interface GifGridCallback {
    void onProgress(int progress);

    void onDownloadDone();

    void onItemOpened(DownloadInfo info);

    void onDownloadStarted();

    void onItemDownloaded(DownloadInfo info);

    void onDownloadFailed();
}
