/*
 * Resource item for one downloadable file, filled from a database cursor row; url, filePath2,
 * imageUrl and fileType are set only by fromCursor.
 */
package org.dorvatia.lib.slideshow.gif;

import android.database.Cursor;

import org.dorvatia.lib.res.AbstractResItem;

public final class DownloadInfo extends AbstractResItem {
    private String url;
    private String localPath;
    private String filePath2;
    private String imageUrl;
    /**
     * The initial values 2 and 1 matter only for instances not built by fromCursor, which
     * overwrites both.
     */
    private int downloadState = 2;
    private int fileType = 1;

    public final void setDownloadState(int state) {
        this.downloadState = state;
    }

    public final int getDownloadState() {
        return this.downloadState;
    }

    public final void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public final String getLocalPath() {
        return this.localPath;
    }

    public final int getFileType() {
        return this.fileType;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getFilePath2() {
        return this.filePath2;
    }

    /**
     * Looks up each column by name, so the cursor must carry title, _data, download_state, url,
     * file_type and image_url.
     */
    public static DownloadInfo fromCursor(Cursor cursor) {
        DownloadInfo info = new DownloadInfo();
        info.setLabel(cursor.getString(cursor.getColumnIndex("title")));
        info.localPath = cursor.getString(cursor.getColumnIndex("_data"));
        info.downloadState = cursor.getInt(cursor.getColumnIndex("download_state"));
        // filePath2 prefers the local file path and falls back to icon_url only when _data is
        // null, e.g. a row with no _data but an icon_url yields that URL.
        info.filePath2 = info.localPath;
        if(info.filePath2 == null) {
            info.filePath2 = cursor.getString(cursor.getColumnIndex("icon_url"));
        }

        info.url = cursor.getString(cursor.getColumnIndex("url"));
        info.fileType = cursor.getInt(cursor.getColumnIndex("file_type"));
        info.imageUrl = cursor.getString(cursor.getColumnIndex("image_url"));
        return info;
    }
}
