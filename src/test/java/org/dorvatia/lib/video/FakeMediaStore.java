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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Test helper: the "media" provider, answering video and image queries with the rows added by
 * addVideo and addImage, in the columns asked for.
 */
public class FakeMediaStore extends ContentProvider {

    public static final List<Map<String, Object>> ROWS = new ArrayList<Map<String, Object>>();

    /** Adds a video file of the given duration in ms to the bucket; the file is created. */
    public static File addVideo(File dir, String bucket, String name, long durationMs) throws IOException {
        Map<String, Object> row = row(dir, "video", bucket, name);
        row.put(MediaStore.Video.Media.DURATION, durationMs);
        row.put(MediaStore.Video.Media.WIDTH, 320);
        row.put(MediaStore.Video.Media.HEIGHT, 240);
        return new File((String) row.get(MediaStore.MediaColumns.DATA));
    }

    /** Adds an image file to the bucket (a folder under dir); the file is created. */
    public static File addImage(File dir, String bucket, String name) throws IOException {
        return new File((String) row(dir, "images", bucket, name).get(MediaStore.MediaColumns.DATA));
    }

    private static Map<String, Object> row(File dir, String kind, String bucket, String name) throws IOException {
        File file = new File(new File(dir, bucket), name);
        file.getParentFile().mkdirs();
        file.createNewFile();
        Map<String, Object> row = new HashMap<String, Object>();
        row.put("kind", kind);
        row.put(MediaStore.MediaColumns._ID, String.valueOf(ROWS.size() + 1));
        row.put(MediaStore.Video.Media.BUCKET_ID, String.valueOf(Math.abs(bucket.hashCode())));
        row.put(MediaStore.Video.Media.BUCKET_DISPLAY_NAME, new File(bucket).getName());
        row.put(MediaStore.MediaColumns.DATA, file.getPath());
        row.put(MediaStore.MediaColumns.SIZE, 100L);
        row.put(MediaStore.MediaColumns.DATE_ADDED, 1000L + ROWS.size());
        row.put(MediaStore.MediaColumns.DATE_MODIFIED, 1000L);
        ROWS.add(row);
        return row;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (Map<String, Object> row : ROWS) {
            if (uri.getPathSegments().contains(row.get("kind"))) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = row.get(projection[i]);
                }
                cursor.addRow(values);
            }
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
