package org.dorvatia.lib.videoeditor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.dorvatia.lib.filter.gpu.preview.VideoExporter;
import org.dorvatia.lib.filter.gpu.video.GPUVideoView;
import org.dorvatia.lib.res.VepMediaItemRes;
import org.dorvatia.lib.res.VepVideoMediaItem;
import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.slideshow.activity.SsShareActivity;
import org.dorvatia.lib.slideshow.save.ConvertService;
import org.dorvatia.lib.slideshow.save.VepVideoConvertParam;
import org.dorvatia.lib.slideshow.utils.SlideShowPaths;
import org.dorvatia.lib.videoeditor.res.ThemeManager2;
import org.dorvatia.lib.videoeditor.theme.ThemeInfo;
import org.dorvatia.lib.videoeditor.theme.VeThemeLoader;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** The template editor's export and its clip edit's Reverse, from the clips the selector hands it. */
@RunWith(RobolectricTestRunner.class)
public class TemplateSaveTest {
    private File portrait;
    private File wide;

    @Before
    public void device() throws Exception {
        ThemeManager2.serverUrl = "http://127.0.0.1:9/getGroupThemes";
        android.content.pm.ConfigurationInfo gl = new android.content.pm.ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        shadowOf((android.app.ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        portrait = file("DCIM/portrait.mp4");
        wide = file("DCIM/wide.mp4");
    }

    @After
    public void clear() {
        ThemeManager2.serverUrl = null;
        SlideShowPaths.mediaItems = null;
        org.dorvatia.lib.slideshow.module.sticker.StickerStore.getInstance().clear();
    }

    private static File file(String name) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), name);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[64]);
        }
        return f;
    }

    /**
     * Opens the editor as the multi video selector does: a portrait clip (rotation 90, as the
     * gallery's retriever reads it) and a clip cut to 1.0..5.0 s in the selector's cut view.
     */
    private VepVideoEditorActivity open() {
        VepVideoMediaItem first = new VepVideoMediaItem();
        first.setPath(portrait.getPath());
        first.setDuration(4000L);
        first.setRotation(90);
        VepVideoMediaItem second = new VepVideoMediaItem();
        second.setPath(wide.getPath());
        second.setDuration(6000L);
        second.setTiming(true, 1000, 5000);
        List<VepMediaItemRes> items = new ArrayList<>();
        items.add(first);
        items.add(second);
        SlideShowPaths.mediaItems = items;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VepVideoEditorActivity.class);
        return Robolectric.buildActivity(VepVideoEditorActivity.class, intent).setup().get();
    }

    @Test
    public void exportHandsTheClipsTrimRotationSongAndThemeToTheShareScreenAndTheConvertService() throws Exception {
        File song = file("Music/song.mp3");
        VepVideoEditorActivity editor = open();
        assertEquals(1000, editor.inputList.getRes(1).startTime);
        assertEquals(5000, editor.inputList.getRes(1).endTime);
        editor.onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("filePath", song.getPath()).putExtra("startTime", 1500));
        AdapterView<?> themes = editor.themeView.findViewById(R.id.hrzFilter);
        for (int i = 0; i < themes.getAdapter().getCount(); i++) {
            if ("Vintage".equals(((ThemeInfo) themes.getAdapter().getItem(i)).name)) {
                themes.performItemClick(null, i, i);
            }
        }

        editor.editBar.findViewById(R.id.main_edit_arrow_down).performClick();
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(SsShareActivity.class.getName(), share.getComponent().getClassName());
        SsShareActivity screen = Robolectric.buildActivity(SsShareActivity.class, share).setup().get();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ConvertService.class.getName(), service.getComponent().getClassName());
        service.setExtrasClassLoader(VepVideoConvertParam.class.getClassLoader());
        VepVideoConvertParam sent = service.getParcelableExtra("param");

        File folder = new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name));
        assertEquals(folder.getPath(), new File(sent.inputPath).getParent());
        assertTrue(sent.inputPath.endsWith(".mp4"));
        assertEquals("Save to:" + sent.inputPath, ((TextView) screen.findViewById(R.id.savePathView)).getText().toString());
        assertEquals(portrait.getPath(), sent.inputResList.get(0).cacheKey);
        assertEquals(90, sent.inputResList.get(0).cropWidth);
        assertEquals(1000, sent.inputResList.get(1).startTime);
        assertEquals(5000, sent.inputResList.get(1).endTime);
        assertEquals(song.getPath(), sent.musicPath);
        assertEquals(1500, sent.musicStart);
        Field theme = VideoExporter.class.getDeclaredField("themeEditor");
        theme.setAccessible(true);
        VeThemeLoader loaded = (VeThemeLoader) theme.get(new VideoExporter(RuntimeEnvironment.getApplication(), sent));
        assertEquals("Vintage", loaded.fileName);

        // The exporter needs MediaCodec and the native audio tools; the share screen's check ends the save.
        try {
            ServiceController<ConvertService> convert = Robolectric.buildService(ConvertService.class, service).create();
            Notification shown = shadowOf(convert.get()).getLastForegroundNotification();
            assertNotNull(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)
                    .getNotificationChannel(shown.getChannelId()));
            convert.startCommand(0, 1);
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
    }

    private static GPUVideoView picture(View root) {
        if (root instanceof GPUVideoView) {
            return (GPUVideoView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                GPUVideoView found = picture(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void reversedClipComesBackAfterItsSourceAndThePreviewIsRebuilt() throws Exception {
        VepVideoEditorActivity editor = open();
        EditActionListener clipEdit = new EditActionListener(editor);

        // Back out of the reverse screen: no clip, the preview is back.
        clipEdit.reverseVideo(editor.inputList.getRes(0));
        ShadowActivity.IntentForResult reverse = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(769, reverse.requestCode);
        assertNull(picture(editor.videoView));
        shadowOf(editor).receiveResult(reverse.intent, Activity.RESULT_CANCELED, null);
        assertEquals(2, editor.inputList.getResCount());
        assertNotNull(picture(editor.videoView));

        // A finished reverse: its output goes in after the source (mInsertPos 1).
        clipEdit.reverseVideo(editor.inputList.getRes(0));
        reverse = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(1, reverse.intent.getIntExtra("mInsertPos", -1));
        File reversed = file("Reverse/portrait_reverse.mp4");
        ShadowMediaMetadataRetriever.addMetadata(reversed.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        ShadowMediaMetadataRetriever.addMetadata(reversed.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720");
        ShadowMediaMetadataRetriever.addMetadata(reversed.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280");
        shadowOf(editor).receiveResult(reverse.intent, Activity.RESULT_OK, new Intent().putExtra("reverse_result", true)
                .putExtra("reverse_output", reversed.getPath()).putExtra("mInsertPos", 1));
        assertEquals(3, editor.inputList.getResCount());
        assertEquals(reversed.getPath(), editor.inputList.getRes(1).cacheKey);
        assertEquals(4000, editor.inputList.getRes(1).endTime);
        assertEquals(wide.getPath(), editor.inputList.getRes(2).cacheKey);
        assertNotNull(picture(editor.videoView));
    }
}
