package org.belvonix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.belvonix.cut.VepMMVideoCutView;
import org.belvonix.pick.GroupedMediaAdapter;
import org.belvonix.pick.VepMMResSelectedView;
import org.dorvatia.lib.belvonix.R;
import org.dorvatia.lib.res.VepMediaItemRes;
import org.dorvatia.lib.res.VepVideoMediaItem;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

@RunWith(RobolectricTestRunner.class)
public class MediaPickerTest {

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    /** The picker as its subclasses start it, keeping what it hands on. */
    public static class Picker extends MultiVISelectorActivity {
        List<VepMediaItemRes> handedOn;
        int limit;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            initViews();
        }

        @Override
        public void onItemsSelected(List<VepMediaItemRes> items) {
            handedOn = new ArrayList<>(items);
        }

        @Override
        public void onLimitReached(int limit) {
            this.limit = limit;
        }
    }

    /** The video part of the media store: rows of {id, path, bucket id, bucket, duration, seconds}. */
    public static class Videos extends ContentProvider {
        static final List<Object[]> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.toString().startsWith(MediaStore.Video.Media.EXTERNAL_CONTENT_URI.toString())) {
                for (Object[] r : rows) {
                    Object[] row = new Object[projection.length];
                    for (int i = 0; i < projection.length; i++) {
                        String c = projection[i];
                        row[i] = c.equals("_id") ? r[0] : c.equals("_data") ? r[1] : c.equals("bucket_id") ? r[2]
                                : c.equals("bucket_display_name") ? r[3] : c.equals("duration") ? r[4]
                                : c.equals("date_modified") ? r[5] : c.equals("width") || c.equals("height") ? 320 : 0;
                    }
                    cursor.addRow(row);
                }
            }
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private String video(String dir, String name) throws Exception {
        File d = new File(folder.getRoot(), dir);
        d.mkdirs();
        File f = new File(d, name);
        f.createNewFile();
        return f.getPath();
    }

    private static void idleUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void bucketsDayGroupsCutSelectionAndConfirm() throws Exception {
        long day = 24 * 3600;
        String camera1 = video("DCIM/Camera", "a.mp4");
        Videos.rows.clear();
        Videos.rows.add(new Object[]{"1", video("Movies", "m.mp4"), "20", "Movies", 5000L, 1700000000L + 9 * day});
        Videos.rows.add(new Object[]{"2", camera1, "10", "Camera", 60000L, 1700000000L});
        Videos.rows.add(new Object[]{"3", video("DCIM/Camera", "b.3gp"), "10", "Camera", 4000L, 1700000000L + 3 * day});
        Videos.rows.add(new Object[]{"4", video("DCIM/Camera", "c.txt"), "10", "Camera", 4000L, 1700000000L});
        Videos.rows.add(new Object[]{"5", video("DCIM/Camera", "d.mp4"), "10", "Camera", 500L, 1700000000L});
        Videos.rows.add(new Object[]{"6", folder.getRoot() + "/gone.mp4", "10", "Camera", 4000L, 1700000000L});
        Robolectric.setupContentProvider(Videos.class, MediaStore.AUTHORITY);
        ShadowMediaMetadataRetriever.addMetadata(camera1, MediaMetadataRetriever.METADATA_KEY_DURATION, "60000");
        ShadowMediaMetadataRetriever.addMetadata(camera1, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(camera1, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        ShadowMediaMetadataRetriever.addMetadata(camera1, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");

        final Picker picker = Robolectric.buildActivity(Picker.class).setup().get();
        final ListView buckets = picker.findViewById(R.id.mms_bucket_list);
        idleUntil(() -> buckets.getAdapter().getCount() > 0);

        // Camera comes first though Movies is newer; wrong types, short and missing files are left out.
        assertEquals(2, buckets.getAdapter().getCount());
        buckets.performItemClick(null, 0, 0);
        View grid = picker.findViewById(R.id.mms_media_grid);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals("Camera", ((TextView) picker.findViewById(R.id.tv_top_title)).getText().toString());
        java.lang.reflect.Field shown = MultiVISelectorActivity.class.getDeclaredField("mediaAdapter");
        shown.setAccessible(true);
        GroupedMediaAdapter<?> days = (GroupedMediaAdapter<?>) shown.get(picker);
        assertEquals(2, days.getCount());
        assertEquals(0, days.getHeaderId(0));
        assertEquals(1, days.getHeaderId(1));

        // The older Camera video is second; picking it opens the cut view.
        picker.onItemClick((android.widget.AdapterView<?>) grid, null, 1, 1);
        VepMMVideoCutView cut = picker.findViewById(R.id.mms_cut_view);
        assertEquals(View.VISIBLE, cut.getVisibility());
        VepVideoMediaItem picked = (VepVideoMediaItem) days.getItem(1);
        cut.findViewById(R.id.cut_bar_confirm).performClick();
        assertEquals(View.GONE, cut.getVisibility());

        VepMMResSelectedView bar = picker.findViewById(R.id.mms_selected_view);
        for (int i = 0; i < 60; i++) {
            bar.addItem(new VepVideoMediaItem());
        }
        assertEquals(60, picker.limit);
        bar.findViewById(R.id.btn_confirm).performClick();
        assertEquals(60, picker.handedOn.size());
        assertTrue(picker.handedOn.get(0) == picked);
    }
}
