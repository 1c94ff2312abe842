package org.dorvatia.nsticker.online;

import android.os.Handler;
import android.os.Looper;

import java.io.File;

import org.dorvatia.musiclibrary.utils.ErrorListener;
import org.dorvatia.musiclibrary.utils.OkHttpUtils;
import org.dorvatia.musiclibrary.utils.ProgressListener;

/**
 * Downloads one sticker archive to a file and reports to its {@link TaskCallback} on the main
 * thread, as an AsyncTask would.
 */
final class StickerDownloader implements ProgressListener, ErrorListener {
    private final Handler mainThread = new Handler(Looper.getMainLooper());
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
        final int progress = totalSize > 0 ? (int) (sizeDownloaded * 100 / totalSize) : 0;
        if (progress != lastProgress) {
            lastProgress = progress;
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    callback.onProgressUpdate(progress);
                }
            });
        }
        if (done) {
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    callback.onPostExecute(Boolean.TRUE);
                }
            });
        }
    }

    @Override
    public void onError() {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure();
            }
        });
    }
}
