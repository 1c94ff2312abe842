/*
 * Handles a tap on a GIF cell. It first records the item and view on the adapter, then acts on the
 * item's download state: state 2 starts a download through the app's download service and tells
 * the host, state 0 asks the host to open the item, and any other state does nothing. The progress
 * that follows arrives through DownloadReceiver and GifGroupViewHolder.update.
 */
package org.dorvatia.lib.slideshow.gif.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import org.dorvatia.lib.slideshow.gif.DownloadInfo;
import org.dorvatia.lib.slideshow.utils.AppStorageDirs;

final class GifGridItemHandler implements GifItemListener {
    final GifGridAdapter adapter;

    GifGridItemHandler(GifGridAdapter mAdapter) {
        adapter = mAdapter;
    }

    @Override
    public void onItemClick(View view, DownloadInfo info) {
        if (info != null) {
            adapter.currentGif = info;
            adapter.currentView = view;
            // State 2 is not downloaded. It is set to 1 before the service starts, so a repeat tap
            // falls through both branches and does nothing.
            if (adapter.currentGif.getDownloadState() == 2) {
                if (adapter.currentGif != null) {
                    adapter.currentGif.setDownloadState(1);
                    Intent intent = new Intent("Vep.intent.action.DOWNLOAD");
                    // setPackage limits the intent to a service inside this app.
                    intent.setPackage(adapter.context.getPackageName());
                    intent.putExtra("url", adapter.currentGif.getUrl());
                    // Files go to <app storage>/data/GIPHY, which is created if missing. The
                    // item's label becomes the file name, which the receiver and holder rebuild
                    // from the fileDir and fileName extras.
                    String downloadDir = AppStorageDirs.getAppStorageDir(adapter.context) + File.separator + "data";
                    String filePath = downloadDir + File.separator + "GIPHY";
                    //目录判空
                    File dirPath = new File(filePath);
                    if (!dirPath.exists()) {
                        dirPath.mkdirs();
                    }
                    if (filePath == null) {
                        Toast.makeText(adapter.context, "SDCard is unavailable", Toast.LENGTH_SHORT).show();
                        if (adapter.listener != null) {
                            adapter.listener.onDownloadFailed();
                        }
                    } else {
                        intent.putExtra("fileDir", filePath);
                        intent.putExtra("fileName", adapter.currentGif.getLabel());
                        File targetFile = new File(filePath, adapter.currentGif.getLabel());
                        // If a file with that name already exists, its current length is sent as
                        // the offset extra.
                        if (targetFile.exists()) {
                            intent.putExtra("offset", targetFile.length());
                        }
                        adapter.context.getApplicationContext().startService(intent);
                    }
                }

                // The host is told the download started on every state-2 tap, after the service is
                // started.
                if (adapter.listener != null) {
                    adapter.listener.onDownloadStarted();
                }
            } else if (adapter.currentGif.getDownloadState() == 0
                    && adapter.listener != null) {
                adapter.listener.onItemOpened(adapter.currentGif);
            }
        }
    }
}
