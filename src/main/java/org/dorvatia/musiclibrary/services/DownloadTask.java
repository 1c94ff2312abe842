package org.dorvatia.musiclibrary.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import org.dorvatia.musiclibrary.utils.ErrorListener;
import org.dorvatia.musiclibrary.utils.OkHttpUtils;
import org.dorvatia.musiclibrary.utils.ProgressListener;

/**
 * Downloads one file from the given byte offset on, and broadcasts "vep.intent.action.UPDATE_PROGRESS"
 * locally with url, progress (percent of the whole file, -1 on failure), state (true once
 * finished), fileDir and fileName.
 */
final class DownloadTask implements Runnable, ProgressListener, ErrorListener {
    final Context context;
    private final Service service;
    private final String url;
    private final String fileDir;
    private final String fileName;
    private final long offset;
    private int lastProgress = -1;

    DownloadTask(Context context, Service service, String url, String fileDir, String fileName, long offset) {
        this.context = context;
        this.service = service;
        this.url = url;
        this.fileDir = fileDir;
        this.fileName = fileName;
        this.offset = offset;
    }

    @Override
    public void run() {
        OkHttpUtils.download(url, fileDir, fileName, offset, this, this);
    }

    @Override
    public void onProgress(long sizeDownloaded, long totalSize, boolean done) {
        int progress = totalSize > 0 ? (int) ((offset + sizeDownloaded) * 100 / (offset + totalSize)) : 0;
        if (progress != lastProgress || done) {
            lastProgress = progress;
            broadcast(done ? 100 : progress, done);
        }
    }

    @Override
    public void onError() {
        broadcast(-1, false);
        new Handler(Looper.getMainLooper()).post(new DownloadFailedToast(this));
    }

    private void broadcast(int progress, boolean finished) {
        Intent intent = new Intent("vep.intent.action.UPDATE_PROGRESS");
        intent.putExtra("url", url);
        intent.putExtra("progress", progress);
        intent.putExtra("state", finished);
        intent.putExtra("fileDir", fileDir);
        intent.putExtra("fileName", fileName);
        LocalBroadcastManager.getInstance(service.getApplicationContext()).sendBroadcast(intent);
    }
}
