package org.dorvatia.lib.video;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: the "media" provider, answering video queries with the rows added by addVideo.
 */
public class FakeMediaStore extends ContentProvider {

    static final List<Object[]> ROWS = new ArrayList<Object[]>();

    /** Adds a video file of the given duration in ms to the bucket; the file is created. */
    static File addVideo(File dir, String bucket, String name, long durationMs) throws IOException {
        File file = new File(new File(dir, bucket), name);
        file.getParentFile().mkdirs();
        file.createNewFile();
        ROWS.add(new Object[] {String.valueOf(ROWS.size() + 1), bucket.hashCode(), bucket, file.getPath(),
                100L, durationMs, 1000L + ROWS.size(), 1000L, 320, 240});
        return file;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        String[] columns = {MediaStore.Video.Media._ID, MediaStore.Video.Media.BUCKET_ID,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media.DATE_MODIFIED,
                MediaStore.Video.Media.WIDTH, MediaStore.Video.Media.HEIGHT};
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Object[] row : ROWS) {
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
