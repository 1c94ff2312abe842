package org.dorvatia.lib.videoeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import com.pribelio.videoeffecs.activity.VShareActivity;
import com.pribelio.videoeffecs.activity.VSubVideoEffectReverseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.dorvatia.lib.mediautils.video.VepReverseService;
import org.dorvatia.lib.mediautils.video.jninative.VepReverseParam;
import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.slideshow.save.ConvertService;
import org.dorvatia.lib.slideshow.save.VepVideoConvertParam;
import org.dorvatia.lib.slideshow.utils.SlideShowPaths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/**
 * The reverse editor's save: the share screen reverses the trimmed source, puts the reversed clip
 * in front of it (reverse + original) and hands both, with the song, to the convert service.
 */
@RunWith(RobolectricTestRunner.class)
public class ReverseSaveTest {

    private static File file(String name, String duration) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), name);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[64]);
        }
        if (duration != null) {
            ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, duration);
            ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280");
            ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720");
        }
        return f;
    }

    @Test
    public void reverseAndOriginalReachTheConvertServiceWithTheSong() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File clip = file("DCIM/skate.mp4", "10000");
        File song = file("Music/song.mp3", null);
        Intent start = new Intent(Intent.ACTION_SEND).setType("video/mp4").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(clip));
        VideoEffectReverseActivity editor = Robolectric.buildActivity(VSubVideoEffectReverseActivity.class, start).setup().get();
        new PlayerListener(editor).onRangeChanged(2000, 2000, 8000);
        editor.effectPanel.findViewById(R.id.ly_shadow).performClick();
        editor.findViewById(R.id.ReverseBtn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getWindow().findViewById(R.id.iv_to_music_library).performClick();
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("filePath", song.getPath()).putExtra("musicTitle", "song").putExtra("startTime", 1000));
        dialog.getWindow().findViewById(R.id.reverse_original).performClick();
        dialog.getWindow().findViewById(R.id.tv_export).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        Intent toShare = shadowOf(editor).getNextStartedActivity();
        VShareActivity share = Robolectric.buildActivity(VShareActivity.class, toShare).setup().get();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Intent reverse = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(VepReverseService.class.getName(), reverse.getComponent().getClassName());
        VepReverseParam reverseParam = reverse.getParcelableExtra("param");
        assertEquals(clip.getPath(), reverseParam.inputFileName);
        assertEquals(2000, reverseParam.startMiSec);
        assertEquals(8000, reverseParam.endMiSec);

        // What the native reverse writes and broadcasts once done.
        String output = reverseParam.outputFileName;
        file(output.substring(Environment.getExternalStorageDirectory().getPath().length() + 1), "6000");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(VepReverseService.BROADCAST_ACTION)
                .putExtra("state", VepReverseService.STATE_FINISHED));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);

        Intent convert = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ConvertService.class.getName(), convert.getComponent().getClassName());
        convert.setExtrasClassLoader(VepVideoConvertParam.class.getClassLoader());
        VepVideoConvertParam sent = convert.getParcelableExtra("param");
        String folder = new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name)).getPath();
        assertEquals(folder, new File(sent.inputPath).getParent());
        assertEquals(output, sent.inputPath + "reverse.mp4");
        assertEquals("Save to:" + sent.inputPath, ((TextView) share.findViewById(R.id.savePathView)).getText().toString());
        assertEquals(2, sent.inputResList.size());
        assertEquals(output, sent.inputResList.get(0).cacheKey);
        assertEquals(clip.getPath(), sent.inputResList.get(1).cacheKey);
        assertEquals(2000, sent.inputResList.get(1).startTime);
        assertEquals(8000, sent.inputResList.get(1).endTime);
        assertEquals(song.getPath(), sent.musicPath);
        assertEquals(1000, sent.musicStart);
        assertEquals(SlideShowPaths.tempDir, sent.tempDir);

        // The exporter needs MediaCodec and the native audio tools; the share screen's check ends the save.
        try {
            Robolectric.buildService(ConvertService.class, convert).create().startCommand(0, 1);
        } catch (UnsatisfiedLinkError expected) {
            // the native step
        }
        // The encoder can't start here, so the service retries at lower sizes, each retry meeting
        // the native step again, until the size is too small.
        for (int retry = 0; retry < 5; retry++) {
            try {
                ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
                break;
            } catch (UnsatisfiedLinkError expected) {
                // the native step of a retry
            }
        }
        assertTrue(share.isFinishing());
    }
}
