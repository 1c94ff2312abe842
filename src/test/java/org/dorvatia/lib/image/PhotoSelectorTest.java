package org.dorvatia.lib.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.dorvatia.lib.photoselector.R;
import org.dorvatia.lib.res.VepImageMediaItem;
import org.dorvatia.lib.video.FakeMediaStore;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PhotoSelectorTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        FakeMediaStore.ROWS.clear();
        Robolectric.buildContentProvider(FakeMediaStore.class).create(MediaStore.AUTHORITY);
    }

    @After
    public void tearDown() {
        FakeMediaStore.ROWS.clear();
    }

    private static <T> T await(Callable<T> value) throws Exception {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            T result = value.call();
            if (result != null) {
                return result;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    private static GridView grid(final Activity activity) throws Exception {
        return await(() -> {
            GridView grid = activity.findViewById(R.id.gridView);
            return grid != null && grid.getAdapter() != null ? grid : null;
        });
    }

    @Test
    public void multiSelectorListsBucketsCameraFirstAndHandsTheChosenPhotosOn() throws Exception {
        FakeMediaStore.addImage(folder.getRoot(), "Pictures/Screenshots", "s.png");
        File first = FakeMediaStore.addImage(folder.getRoot(), "DCIM/Camera", "a.jpg");
        File second = FakeMediaStore.addImage(folder.getRoot(), "DCIM/Camera", "b.jpg");
        final VepMultiPhotoSelectorActivity activity =
                Robolectric.buildActivity(VepMultiPhotoSelectorActivity.class).setup().get();
        final ListView buckets = activity.findViewById(R.id.listView1);
        await(() -> buckets.getAdapter() != null ? buckets : null);
        assertEquals(2, buckets.getAdapter().getCount());
        assertEquals("Camera", activity.adapter.getBucketName(0));

        shadowOf(buckets).performItemClick(0);
        GridView grid = grid(activity);
        assertEquals(2, grid.getAdapter().getCount());
        shadowOf(grid).performItemClick(0);
        shadowOf(grid).performItemClick(1);
        TextView count = activity.findViewById(R.id.tx_middle);
        assertEquals(activity.getString(R.string.photo_selected, 2, 9), count.getText().toString());

        activity.findViewById(R.id.btOK).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<String> paths = new ArrayList<String>();
        for (VepImageMediaItem item : shadowOf(activity).getResultIntent().<VepImageMediaItem>getParcelableArrayListExtra("items")) {
            paths.add(item.getPath());
        }
        assertTrue(paths.contains(first.getPath()) && paths.contains(second.getPath()));
    }

    @Test
    public void singleSelectorOpensTheAlbumsThenHandsOnePhotoBack() throws Exception {
        File photo = FakeMediaStore.addImage(folder.getRoot(), "DCIM/Camera", "a.jpg");
        final VepSinglePhotoSelectorActivity activity =
                Robolectric.buildActivity(VepSinglePhotoSelectorActivity.class).setup().get();
        final ListView albums = activity.findViewById(R.id.listView1);
        await(() -> albums.getAdapter() != null ? albums : null);
        assertEquals(View.VISIBLE, albums.getVisibility());
        assertEquals(1, albums.getAdapter().getCount());

        shadowOf(albums).performItemClick(0);
        GridView grid = grid(activity);
        // The camera cell comes first.
        assertEquals(2, grid.getAdapter().getCount());
        shadowOf(grid).performItemClick(0);
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

        shadowOf(grid).performItemClick(1);
        assertTrue(activity.isFinishing());
        assertEquals(Uri.fromFile(photo), shadowOf(activity).getResultIntent().getData());
    }
}
