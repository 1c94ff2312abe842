package com.pribelio.videoeffecs.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.dorvatia.lib.res.VepMediaItemRes;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GalleriesTest {

    static final Map<String, Object> CLIP = new HashMap<>();

    /** MediaStore with one 5 s clip, answering any projection from CLIP. */
    public static class Media extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                row[i] = CLIP.get(projection[i]);
            }
            cursor.addRow(row);
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void theMagicGalleryListsTheDevicesClipsAndOpensThePickedOneInTheMagicEditor() throws Exception {
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[16]);
        }
        CLIP.put(MediaStore.Video.Media.DATA, clip.getPath());
        CLIP.put(MediaStore.Video.Media._ID, 7);
        CLIP.put(MediaStore.Video.Media.DURATION, 5000);
        CLIP.put(MediaStore.Video.Media.DATE_MODIFIED, 1L);
        CLIP.put(MediaStore.Video.Media.WIDTH, 640);
        CLIP.put(MediaStore.Video.Media.HEIGHT, 360);
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        VSingleGalleryActivity gallery = Robolectric.buildActivity(VSingleGalleryActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView grid = gallery.findViewById(com.pribelio.videoeffecs.R.id.media_grid_recycler);
        assertEquals(1, grid.getAdapter().getItemCount());

        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(0).findViewById(com.pribelio.videoeffecs.R.id.icon).performClick();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            next = shadowOf(gallery).getNextStartedActivity();
        }
        assertEquals(VMagicActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<VepMediaItemRes> picked = next.getParcelableArrayListExtra("video_and_image");
        assertEquals(clip.getPath(), picked.get(0).getPath());
    }
}
