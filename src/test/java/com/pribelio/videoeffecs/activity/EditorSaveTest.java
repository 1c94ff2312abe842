package com.pribelio.videoeffecs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.os.Environment;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.dorvatia.lib.res.VepMediaItemRes;
import org.dorvatia.lib.res.VepVideoMediaItem;
import org.dorvatia.lib.slideshow.save.ConvertService;
import org.dorvatia.lib.slideshow.save.VepVideoConvertParam;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * A save from the main and the magic editor: two clips (the first portrait, rotation 90) and a
 * chosen song reach the share screen and the convert service, with the output file under
 * <external>/<app_name>/; the encoder can't run here, and the share screen's failure check ends it.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorSaveTest {
    private File song;

    @Before
    public void device() throws Exception {
        ConfigurationInfo info = new ConfigurationInfo();
        info.reqGlEsVersion = 0x20000;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Shadows.shadowOf((ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
        song = new File(Environment.getExternalStorageDirectory(), "Music/song.mp3");
        song.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(song)) {
            out.write(new byte[64]);
        }
    }

    /** The galleries' intent with two clips; the first is portrait, as the gallery's retriever reads it. */
    private static Intent twoClips(Class<?> editor) {
        ArrayList<VepMediaItemRes> list = new ArrayList<>();
        for (String name : new String[] {"portrait.mp4", "wide.mp4"}) {
            VepVideoMediaItem item = new VepVideoMediaItem();
            item.setPath("/sdcard/DCIM/" + name);
            item.setDuration(4000);
            item.setWidth(640);
            item.setHeight(360);
            list.add(item);
        }
        ((VepVideoMediaItem) list.get(0)).setRotation(90);
        return new Intent(RuntimeEnvironment.getApplication(), editor).putParcelableArrayListExtra("video_and_image", list);
    }

    private Intent chosenSong() {
        return new Intent().putExtra("musicTitle", "song").putExtra("filePath", song.getPath()).putExtra("startTime", 1500);
    }

    /** Follows the editor's share intent through the share screen and the convert service; returns what the service got. */
    private VepVideoConvertParam saveThroughTheShareScreen(Activity editor) {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ShadowActivity.IntentForResult share = Shadows.shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(VShareActivity.class.getName(), share.intent.getComponent().getClassName());
        VShareActivity screen = Robolectric.buildActivity(VShareActivity.class, share.intent).setup().get();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Intent service = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ConvertService.class.getName(), service.getComponent().getClassName());
        service.setExtrasClassLoader(VepVideoConvertParam.class.getClassLoader());
        VepVideoConvertParam sent = service.getParcelableExtra("param");

        String folder = new File(Environment.getExternalStorageDirectory(), "Video Effects").getPath();
        assertEquals(folder, new File(sent.inputPath).getParent());
        assertTrue(new File(sent.inputPath).getName().matches("Video Effects_\\d+\\.mp4"));
        assertEquals("Save to:" + sent.inputPath, ((TextView) screen.findViewById(
                org.dorvatia.lib.slideshow.R.id.savePathView)).getText().toString());
        assertEquals(song.getPath(), sent.musicPath);
        assertEquals(1500, sent.musicStart);
        assertEquals(2, sent.inputResList.size());

        // The exporter needs MediaCodec and the native audio tools, which this host lacks.
        try {
            Robolectric.buildService(ConvertService.class, service).create().startCommand(0, 1);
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
        assertTrue(screen.isFinishing());
        assertEquals(304, Shadows.shadowOf(screen).getResultCode());
        // The failed encoder start is reported to the share screen as a failure.
        List<Intent> states = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(ConvertService.STATE_FAILED, states.get(states.size() - 1).getIntExtra("state", -1));
        return sent;
    }

    @Test
    public void mainEditorSavesTheClipsAndTheSong() {
        VMainActivity main = Robolectric.buildActivity(VMainActivity.class, twoClips(VMainActivity.class)).setup().get();
        main.onActivityResult(2, Activity.RESULT_OK, chosenSong());
        main.findViewById(com.pribelio.videoeffecs.R.id.edit_button).performClick();
        VepVideoConvertParam sent = saveThroughTheShareScreen(main);
        assertEquals(90f, sent.inputResList.get(0).rotation, 0f);
        assertEquals(0f, sent.inputResList.get(1).rotation, 0f);
    }

    @Test
    public void magicEditorExportsTheClipsAndTheSong() {
        VMagicActivity magic = Robolectric.buildActivity(VMagicActivity.class, twoClips(VMagicActivity.class)).setup().get();
        magic.onActivityResult(2, Activity.RESULT_OK, chosenSong());
        magic.findViewById(com.pribelio.videoeffecs.R.id.operation_hint).performClick();
        VepVideoConvertParam sent = saveThroughTheShareScreen(magic);
        assertEquals(90, sent.inputResList.get(0).rotation3);
        assertEquals(0, sent.inputResList.get(1).rotation3);

        // Back from the share screen, the preview plays the edit again.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(
                "/sdcard/DCIM/portrait.mp4"), new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(4000, 0));
        magic.previewView.pausePlayer();
        magic.onActivityResult(258, 304, new Intent().putExtra("isSaved", true));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(magic.previewView.isPlaying());
    }
}
