package org.dorvatia.lib.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.dorvatia.lib.res.VepVideoMediaItem;
import org.dorvatia.lib.videoselector.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class VideoSelectorTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        FakeMediaStore.ROWS.clear();
        Robolectric.buildContentProvider(FakeMediaStore.class).create(MediaStore.AUTHORITY);
    }

    @After
    public void tearDown() {
        FakeMediaStore.ROWS.clear();
    }

    /** Runs the main looper until the condition holds, while background scans finish. */
    private static <T> T await(java.util.concurrent.Callable<T> value) throws Exception {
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

    @Test
    public void multiSelectorListsAlbumsAndHandsTheChosenVideosOn() throws Exception {
        File first = FakeMediaStore.addVideo(folder.getRoot(), "Camera", "a.mp4", 5000);
        File second = FakeMediaStore.addVideo(folder.getRoot(), "Camera", "b.MP4", 7000);
        FakeMediaStore.addVideo(folder.getRoot(), "Camera", "short.mp4", 500);
        FakeMediaStore.addVideo(folder.getRoot(), "Films", "c.mkv", 5000);
        ActivityController<VepMultiVideoSelectorActivity> controller =
                Robolectric.buildActivity(VepMultiVideoSelectorActivity.class).setup();
        final VepMultiVideoSelectorActivity activity = controller.get();
        final ListView albums = activity.findViewById(R.id.video_sel_listView1);
        await(() -> albums.getAdapter() != null && albums.getAdapter().getCount() > 0 ? albums : null);
        // The short clip and the mkv file are left out: one album with two videos.
        assertEquals(1, albums.getAdapter().getCount());

        shadowOf(albums).performItemClick(0);
        ShadowLooper.idleMainLooper();
        GridView grid = await(() -> (GridView) activity.findViewById(R.id.video_sel_gridView));
        assertEquals(2, grid.getAdapter().getCount());
        shadowOf(grid).performItemClick(0);
        shadowOf(grid).performItemClick(1);
        TextView count = activity.findViewById(R.id.video_sel_tx_middle);
        assertEquals(activity.getString(R.string.video_photo_selected, 2, 9), count.getText().toString());

        activity.findViewById(R.id.video_sel_btOK).performClick();
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<VepVideoMediaItem> items = result.getParcelableArrayListExtra("items");
        List<String> paths = new ArrayList<String>();
        for (VepVideoMediaItem item : items) {
            paths.add(item.getPath());
        }
        assertTrue(paths.contains(first.getPath()));
        assertTrue(paths.contains(second.getPath()));
        ArrayList<Uri> uris = result.getParcelableArrayListExtra("uris");
        assertEquals(2, uris.size());
        assertEquals(Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, items.get(0).getMediaId()),
                uris.get(0));
    }

    /** The single selector as the program subclasses it: it records what it is handed. */
    public static class PickingSelector extends VepSingleVideoSelectorActivity {
        Uri picked, image, captured;
        String error;

        @Override
        public void onVideoPicked(Uri uri) {
            picked = uri;
        }

        @Override
        public void onImagePicked(Uri uri) {
            image = uri;
        }

        @Override
        public void onVideoCaptured(Uri uri) {
            captured = uri;
        }

        @Override
        public void showError(String message) {
            error = message;
        }

        @Override
        public void showCaptureError(String message) {
            error = message;
        }
    }

    @Test
    public void singleSelectorPicksFromGridCameraAndGallery() throws Exception {
        File video = FakeMediaStore.addVideo(folder.getRoot(), "Camera", "a.mp4", 5000);
        final PickingSelector activity = Robolectric.buildActivity(PickingSelector.class).setup().get();
        GridView grid = await(() -> (GridView) activity.findViewById(R.id.video_sel_gridView));
        assertEquals(1, grid.getAdapter().getCount());
        shadowOf(grid).performItemClick(0);
        assertEquals(Uri.fromFile(video), activity.picked);

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        activity.cameraButton.performClick();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.getAction());
        assertNotNull(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent());
        assertEquals(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), activity.captured);

        activity.galleryButton.performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        Uri chosen = Uri.parse("content://media/external/video/media/7");
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(chosen));
        assertEquals(chosen, activity.image);
    }
}
