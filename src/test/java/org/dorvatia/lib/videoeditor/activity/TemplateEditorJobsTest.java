package org.dorvatia.lib.videoeditor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.pribelio.videoeffecs.activity.VHomeActivity;
import com.pribelio.videoeffecs.activity.VSubVideoEditorActivity;
import com.pribelio.videoeffecs.activity.VTemplateMultiVideoSelectorActivity;
import com.pribelio.videoeffecs.material.VSubGifLibraryActivity;

import org.dorvatia.lib.res.VepMediaItemRes;
import org.dorvatia.lib.res.VepVideoMediaItem;
import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.slideshow.utils.SlideShowPaths;
import org.dorvatia.lib.video.FakeMediaStore;
import org.dorvatia.lib.videoeditor.res.ThemeManager2;
import org.dorvatia.lib.videoeditor.theme.ThemeInfo;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The template editor's jobs, opened as the template selector opens it. */
@RunWith(RobolectricTestRunner.class)
public class TemplateEditorJobsTest {

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void device() {
        ThemeManager2.serverUrl = "http://127.0.0.1:9/getGroupThemes";
        android.content.pm.ConfigurationInfo gl = new android.content.pm.ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        shadowOf((android.app.ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
    }

    @After
    public void clear() {
        ThemeManager2.serverUrl = null;
        SlideShowPaths.mediaItems = null;
        FakeMediaStore.ROWS.clear();
        org.dorvatia.lib.slideshow.module.sticker.StickerStore.getInstance().clear();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The editor with an 8 s and a 6 s clip, opened with the template selector's intent. */
    private VepVideoEditorActivity editor() throws Exception {
        List<VepMediaItemRes> clips = new ArrayList<>();
        for (String name : new String[]{"beach.mp4:8000", "party.mp4:6000"}) {
            File file = folder.newFile(name.split(":")[0]);
            int ms = Integer.parseInt(name.split(":")[1]);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(ms, 0));
            VepVideoMediaItem clip = new VepVideoMediaItem();
            clip.setPath(file.getPath());
            clip.setDuration((long) ms);
            clips.add(clip);
        }
        SlideShowPaths.mediaItems = clips;
        Intent open = new Intent(RuntimeEnvironment.getApplication(), VSubVideoEditorActivity.class)
                .putExtra("menu_mode", 2).putExtra("bottom_type", -1);
        return Robolectric.buildActivity(VSubVideoEditorActivity.class, open).setup().get();
    }

    @Test
    public void theTimeBarSpansTheClipsFollowsPlaybackAndSeeksIntoTheSecondClip() throws Exception {
        VepVideoEditorActivity editor = editor();
        SeekBar bar = editor.findViewById(R.id.time_seek_bar);
        assertEquals(14000, bar.getMax());
        assertEquals("00:14", ((TextView) editor.findViewById(R.id.total_time)).getText().toString());

        editor.playButton.performClick();
        idle(700);
        assertTrue(bar.getProgress() > 0);
        editor.playButton.performClick();

        // A drag to the bar's end: the preview goes to the end of the second clip.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        bar.setProgress(14000);
        drag.onProgressChanged(bar, 14000, true);
        drag.onStopTrackingTouch(bar);
        idle(300);
        assertEquals(1, editor.videoView.getCurrentIndex());
        assertEquals("00:14", ((TextView) editor.findViewById(R.id.current_time)).getText().toString());
    }

    @Test
    public void theEditBarsGifOpensTheGifListWhoseAddHandsTheLibrarysGifToThePreview() throws Exception {
        VepVideoEditorActivity editor = editor();
        editor.editBar.findViewById(R.id.movieSticker).performClick();
        idle(100);
        assertNotNull(editor.stickerPanel);
        editor.stickerPanel.findViewById(R.id.add_btn).performClick();
        ShadowActivity.IntentForResult library = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(VSubGifLibraryActivity.class.getName(), library.intent.getComponent().getClassName());
        assertEquals(3, library.requestCode);

        // The GIF decoder is native and does not load on this host: the pick reaches it.
        Throwable decoder = null;
        try {
            shadowOf(editor).receiveResult(library.intent, Activity.RESULT_OK,
                    new Intent().putExtra("fileType", 1).putExtra("filePath", folder.newFile("cat.gif").getPath()));
        } catch (Throwable t) {
            decoder = t;
        }
        assertTrue(android.util.Log.getStackTraceString(decoder).contains("GifSticker.loadFromFile"));
    }

    @Test
    public void theBuiltInThemesShowTheirIconsApplyAndStayReachableAfterText() throws Exception {
        VepVideoEditorActivity editor = editor();
        AdapterView<?> themes = editor.themeView.findViewById(R.id.hrzFilter);
        for (String name : new String[]{"Vintage", "Ghost"}) {
            for (int i = 0; i < themes.getAdapter().getCount(); i++) {
                ThemeInfo theme = (ThemeInfo) themes.getAdapter().getItem(i);
                assertNotNull(theme.loadBitmap(editor));
                if (name.equals(theme.name)) {
                    themes.performItemClick(null, i, i);
                }
            }
            idle(300);
            assertEquals(name, editor.themeName);
            assertEquals(name, editor.inputList.theme.fileName);
        }

        editor.editBar.findViewById(R.id.text).performClick();
        idle(100);
        assertTrue(editor.themeView.isShown());
    }

    @Test
    public void homesEffectButtonAppliesItsEffectToTheClipsPicked() throws Exception {
        File clip = FakeMediaStore.addVideo(folder.getRoot(), "DCIM/Camera", "beach.mp4", 8000);
        String[][] metadata = {{"9", "8000"}, {"18", "320"}, {"19", "240"}, {"24", "0"}};
        for (String[] entry : metadata) {
            // duration, width, height and rotation (MediaMetadataRetriever's keys)
            ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), Integer.parseInt(entry[0]), entry[1]);
        }
        Robolectric.buildContentProvider(FakeMediaStore.class).create(MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VHomeActivity home = Robolectric.buildActivity(VHomeActivity.class).setup().get();
        home.findViewById(com.pribelio.videoeffecs.R.id.imageView20).performClick();
        VTemplateMultiVideoSelectorActivity selector = Robolectric.buildActivity(VTemplateMultiVideoSelectorActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        AdapterView<?> buckets = selector.findViewById(org.dorvatia.lib.belvonix.R.id.mms_bucket_list);
        for (int i = 0; i < 200 && buckets.getAdapter().getCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        buckets.performItemClick(null, 0, 0);
        AdapterView<?> grid = selector.findViewById(org.dorvatia.lib.belvonix.R.id.mms_media_grid);
        int at = grid.getAdapter().getItem(0) instanceof VepMediaItemRes ? 0 : 1;
        grid.performItemClick(null, at, at);
        selector.findViewById(org.dorvatia.lib.belvonix.R.id.cut_bar_confirm).performClick();
        selector.findViewById(org.dorvatia.lib.belvonix.R.id.btn_confirm).performClick();

        VepVideoEditorActivity editor = Robolectric.buildActivity(VSubVideoEditorActivity.class,
                shadowOf(selector).getNextStartedActivity()).setup().get();
        idle(100);
        assertEquals(1, editor.specialEffects.size());
        assertEquals(new org.dorvatia.lib.slideshow.module.filtereffect.SpecialEffectProvider().getEffect(0).getName(),
                editor.specialEffects.get(0).getName());
        assertNotNull(editor.filterView);
    }
}
