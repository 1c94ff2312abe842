package org.dorvatia.lib.mediautils.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.dorvatia.lib.mediautils.video.jninative.VepReverseParam;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ReverseControllerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void startsTheServiceAndReportsTheMissingNativeReverserAsFailure() throws Exception {
        File input = folder.newFile("in.mp4");
        DataSource source = DataSource.toDataSource(input.getPath());
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1920");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1080");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "90");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        ReverseController controller = new ReverseController(activity, input.getPath(),
                new File(folder.getRoot(), "out.mp4").getPath(), 2000, 0, 720);
        final List<Integer> states = new ArrayList<Integer>();
        controller.listener = new ReverseListener() {
            public void onFinish() {
                states.add(-1);
            }

            public void onStateChanged(int state) {
                states.add(state);
            }

            public void onProgress(int percentage) {
            }
        };
        assertEquals(0, controller.startReverse());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);

        Intent started = shadowOf(activity.getApplication()).getNextStartedService();
        VepReverseParam param = started.getParcelableExtra("param");
        // Cut from 2 s to the end of the 8 s video, scaled to 720 on the long side of the
        // upright 1080x1920 picture.
        assertEquals(6000, param.totalCutMs);
        assertTrue(param.isScale);
        assertEquals(406, param.scaleWidth);
        assertEquals(720, param.scaleHeight);

        Robolectric.buildService(VepReverseService.class, started).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();
        assertEquals(1, states.size());
        assertEquals(0, (int) states.get(0));
        controller.release();
    }
}
