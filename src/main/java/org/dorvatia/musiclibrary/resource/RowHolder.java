/*
 * View holder for a row of VepMLMusicListAdapter that also drives that row's download. The
 * constructor finds the row view, gives it the adapter's binder and registers itself as the
 * download listener. getView then sets the position on each bind and registers the holder with the
 * adapter's receiver as an observer. A tap starts the download service for an idle item, and
 * update applies progress broadcasts to the item and row whose url matches.
 */
package org.dorvatia.musiclibrary.resource;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import java.io.File;
import java.util.Observable;
import java.util.Observer;

import org.dorvatia.lib.musiclibrary.R;
import org.dorvatia.musiclibrary.ui.VepMLMusicExpandableIt;
import org.dorvatia.musiclibrary.utils.Md5Util;

final class RowHolder implements Observer, DownloadClickListener
{
    final VepMLMusicListAdapter adapter;
    VepMLMusicExpandableIt row;
    /**
     * Set by getView before each bind. Both callbacks look up the item by this value, so a
     * recycled holder acts on the row it now shows.
     */
    int position;

    RowHolder(final VepMLMusicListAdapter adapter, final View convertView)
    {
        this.adapter = adapter;
        row = ((VepMLMusicExpandableIt) convertView.findViewById(R.id.row));
        // The binder is copied when the holder is created, so a binder set later does not reach
        // rows that already exist.
        row.setCallback(adapter.binder);
        row.setDownloadListener(this);
    }

    @Override
    public final void onDownloadClick()
    {
        final MusicItem data = (MusicItem) adapter.getItem(position);
        // Only idle items start a download. The status switches to STATE_DOWNLOAD before the
        // service starts, so repeated taps do nothing until the item is idle again.
        if (data != null && data.getDownloadStatus() == DownloadState.STATE_IDLE)
        {
            data.setDownloadStatus(DownloadState.STATE_DOWNLOAD);
            row.updateDownloadProgress(0);
            final Intent intent = new Intent("Vep.intent.action.DOWNLOAD");
            // Limits the intent to this app's own package.
            intent.setPackage(adapter.getContext().getPackageName());
            intent.putExtra("url",
                    data.getUrl());
            final File folder = adapter.getContext().getExternalFilesDir(null);
            // The target directory is sent only when the external files directory exists.
            if (folder != null && folder.exists())
            {
                intent.putExtra("fileDir",
                        folder.getAbsolutePath());
            }
            // The expected file is named by the MD5 of the url; if it already exists, its current
            // length is sent as the offset.
            final File f = new File(adapter.getContext().getExternalFilesDir(null),
                    Md5Util.md5(data.getUrl()));
            if (f.exists())
            {
                intent.putExtra("offset", f.length());
            }
            adapter.getContext().startService(intent);
        }
    }

    @Override
    public final void update(final Observable observable, final Object data)
    {
        final MusicItem music = (MusicItem) adapter.getItem(position);
        // The holder may point at a position that has no item; then the broadcast is ignored.
        if (music == null)
        {
            return;
        }

        final Intent intent = (Intent) data;
        final String url = intent.getStringExtra("url");
        // Every registered holder sees every broadcast, so each one ignores urls that are not its
        // own.
        if (!TextUtils.equals(music.getUrl(), url))
        {
            return;
        }

        final int progress = intent.getIntExtra("progress", 0);
        // A progress of -1 returns both the item and the row to idle.
        if (progress == -1)
        {
            music.setDownloadStatus(DownloadState.STATE_IDLE);
            row.setDownloadState(DownloadState.STATE_IDLE);
        } else
        {
            row.updateDownloadProgress(progress);

            // The "state" extra is true once the download has finished; until then, the item stays
            // in the downloading state.
            final boolean finished = intent.getBooleanExtra("state", false);
            if (!finished)
            {
                music.setDownloadStatus(DownloadState.STATE_DOWNLOAD);
            } else
            {
                final String fileDir = intent.getStringExtra("fileDir");
                // Completion is recorded only when a directory is given. The file name defaults to
                // the MD5 of the url, the same name onDownloadClick checks.
                if (!TextUtils.isEmpty(fileDir))
                {
                    String fileName = intent.getStringExtra("fileName");
                    if (TextUtils.isEmpty(fileName))
                    {
                        fileName = Md5Util.md5(url);
                    }

                    final File folder = new File(fileDir, fileName);

                    music.setFilePath(folder.getAbsolutePath());
                    // Status 0 marks the item as downloaded, with its file path now set.
                    music.setDownloadStatus(0);
                    row.setDownloadState(0);
                }
            }
        }
    }
}
