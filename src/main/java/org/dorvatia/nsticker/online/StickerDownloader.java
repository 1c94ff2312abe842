package org.dorvatia.nsticker.online;

import java.io.File;

import org.dorvatia.musiclibrary.utils.ErrorListener;
import org.dorvatia.musiclibrary.utils.OkHttpUtils;
import org.dorvatia.musiclibrary.utils.ProgressListener;

/**
 * Downloads one sticker archive to a file and reports to its {@link TaskCallback}. Progress and
 * the end are reported on OkHttp's thread.
 */
final class StickerDownloader implements ProgressListener, ErrorListener {
    private TaskCallback callback;
    private int lastProgress = -1;

    void setCallback(TaskCallback callback) {
        this.callback = callback;
    }

    /** Starts the download of url into path; an existing file there is replaced. */
    void download(String url, String path) {
        callback.onPreExecute();
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        OkHttpUtils.download(url, file.getParent(), file.getName(), 0, this, this);
    }

    @Override
    public void onProgress(long sizeDownloaded, long totalSize, boolean done) {
        int progress = totalSize > 0 ? (int) (sizeDownloaded * 100 / totalSize) : 0;
        if (progress != lastProgress) {
            lastProgress = progress;
            callback.onProgressUpdate(progress);
        }
        if (done) {
            callback.onPostExecute(Boolean.TRUE);
        }
    }

    @Override
    public void onError() {
        callback.onFailure();
    }
}
