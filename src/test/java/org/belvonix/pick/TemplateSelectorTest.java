package org.belvonix.pick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import com.pribelio.videoeffecs.activity.VHomeActivity;
import com.pribelio.videoeffecs.activity.VSubVideoEditorActivity;
import com.pribelio.videoeffecs.activity.VTemplateMultiVideoSelectorActivity;

import org.dorvatia.lib.belvonix.R;
import org.dorvatia.lib.res.VepImageMediaItem;
import org.dorvatia.lib.res.VepMediaItemRes;
import org.dorvatia.lib.slideshow.utils.SlideShowPaths;
import org.dorvatia.lib.slideshow.utils.VepVideoImageRes;
import org.dorvatia.lib.video.FakeMediaStore;
import org.dorvatia.lib.videoeditor.cache.BitmapCache;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

@RunWith(RobolectricTestRunner.class)
public class TemplateSelectorTest {

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @After
    public void release() {
        MediaLoaderManager.release();
        FakeMediaStore.ROWS.clear();
        SlideShowPaths.mediaItems = null;
    }

    private static <T> T await(Callable<T> value) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T found = value.call();
            if (found != null) {
                return found;
            }
            Thread.sleep(20);
        }
        return null;
    }

    /** Opens the bucket of that title and taps its first item. */
    private static void pickFirst(final VTemplateMultiVideoSelectorActivity selector, final String title) throws Exception {
        final ListView buckets = selector.findViewById(R.id.mms_bucket_list);
        Integer at = await(() -> {
            BucketAdapter adapter = (BucketAdapter) buckets.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                if (title.equals(adapter.getBucketTitle(i))) {
                    return i;
                }
            }
            return null;
        });
        buckets.performItemClick(null, at, at);
        AdapterView<?> grid = selector.findViewById(R.id.mms_media_grid);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (grid.getAdapter().getItem(i) instanceof VepMediaItemRes) {
                grid.performItemClick(null, i, i);
                return;
            }
        }
    }

    @Test
    public void autoMagicPicksAClipAndAPhotoShowsThemInTheSelectionBarAndStartsTheEditor() throws Exception {
        File clip = FakeMediaStore.addVideo(folder.getRoot(), "DCIM/Camera", "beach.mp4", 8000);
        File photo = FakeMediaStore.addImage(folder.getRoot(), "Pictures/Trips", "hill.jpg");
        ImageIO.write(new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB), "png", photo);
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
        Robolectric.buildContentProvider(FakeMediaStore.class).create(MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VHomeActivity home = Robolectric.buildActivity(VHomeActivity.class).setup().get();
        home.findViewById(com.pribelio.videoeffecs.R.id.btn_auto_music).performClick();
        VTemplateMultiVideoSelectorActivity selector = Robolectric.buildActivity(VTemplateMultiVideoSelectorActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        // The clip, taken whole through the cut view: the bar lays out its cell with the clip's length.
        pickFirst(selector, "Camera");
        selector.findViewById(R.id.mms_cut_view).findViewById(R.id.cut_bar_confirm).performClick();
        View screen = selector.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        RecyclerView bar = selector.findViewById(R.id.rv_selected);
        assertEquals("00:08", ((TextView) bar.getChildAt(0).findViewById(R.id.time_textView)).getText().toString());

        // The Image tab lists the photo buckets; the photo tapped joins the clip.
        selector.onBackPressed();
        selector.findViewById(R.id.tv_top_image).performClick();
        pickFirst(selector, "Trips");
        assertTrue(((TextView) selector.findViewById(R.id.tv_selected_info)).getText().toString().startsWith("Selected 2"));

        selector.findViewById(R.id.btn_confirm).performClick();
        Intent editor = shadowOf(selector).getNextStartedActivity();
        assertEquals(VSubVideoEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(2, SlideShowPaths.mediaItems.size());

        // The photo's slide is drawn upright, turned only by the photo's own orientation (0 here).
        VepVideoImageRes slide = new VepVideoImageRes();
        slide.mediaItem = (VepImageMediaItem) SlideShowPaths.mediaItems.get(1);
        Bitmap drawn = BitmapCache.decodeScaled(slide.getMediaPath(), slide.getMediaRotation(), 100);
        assertEquals(100, drawn.getWidth());
        assertEquals(50, drawn.getHeight());
    }
}
