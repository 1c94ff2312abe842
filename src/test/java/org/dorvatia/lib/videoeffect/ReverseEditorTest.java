package org.dorvatia.lib.videoeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pribelio.videoeffecs.activity.VShareActivity;
import com.pribelio.videoeffecs.activity.VSubVideoEffectReverseActivity;
import com.pribelio.videoeffecs.music.ui.SingleGroupMusicLibraryActivity;

import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.slideshow.save.VepVideoConvertParam;
import org.dorvatia.lib.videoeffect.view.ReverseCutBarView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ReverseEditorTest {
    private static final String VIDEO = "/sdcard/DCIM/clip.mp4";

    @Test
    public void trimOptionMusicAndStyleReachTheShareScreen() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DataSource source = DataSource.toDataSource(VIDEO);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720");
        Intent start = new Intent(Intent.ACTION_SEND).setType("video/mp4")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new java.io.File(VIDEO)));
        VideoEffectReverseActivity activity =
                Robolectric.buildActivity(VSubVideoEffectReverseActivity.class, start).setup().get();

        assertEquals("00:10", ((TextView) activity.findViewById(R.id.totalTimeView)).getText().toString());
        assertNotNull(activity.effectPanel);
        // the cut bar hands its range to the screen's PlayerListener
        new PlayerListener(activity).onRangeChanged(2000, 2000, 8000);
        activity.effectPanel.findViewById(R.id.ly_shadow).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("00:06", ((TextView) activity.findViewById(R.id.totalTimeView)).getText().toString());

        activity.findViewById(R.id.ReverseBtn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getWindow().findViewById(R.id.iv_to_music_library).performClick();
        Intent library = shadowOf(activity).getNextStartedActivity();
        assertEquals(SingleGroupMusicLibraryActivity.class.getName(), library.getComponent().getClassName());
        Intent music = new Intent().putExtra("filePath", "/sdcard/Music/song.mp3").putExtra("musicTitle", "song")
                .putExtra("startTime", 1000).putExtra("endTime", 7000);
        shadowOf(activity).receiveResult(library, Activity.RESULT_OK, music);
        assertEquals("song", ((CheckBox) dialog.getWindow().findViewById(R.id.rb_add_music)).getText().toString());
        dialog.getWindow().findViewById(R.id.tv_low).performClick();
        dialog.getWindow().findViewById(R.id.original_reverse).performClick();
        dialog.getWindow().findViewById(R.id.tv_export).performClick();
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);

        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(VShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(480, share.getIntExtra("reverseQualityValue", 0));
        assertEquals(2, share.getIntExtra("reverStyle", -1));
        VepVideoConvertParam param = share.getParcelableExtra("param");
        assertEquals(4, param.convertMode);
        assertEquals(2000, param.startTime);
        assertEquals(8000, param.endTime);
        assertEquals(4, param.previewMode);
        assertTrue(param.inputPath.endsWith(".mp4"));
        assertEquals("/sdcard/Music/song.mp3", param.musicPath);
        assertEquals(1000, param.musicStart);
    }
}
