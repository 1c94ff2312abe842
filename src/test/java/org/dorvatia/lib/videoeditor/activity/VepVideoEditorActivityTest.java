package org.dorvatia.lib.videoeditor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;

import org.dorvatia.lib.res.VepMediaItemRes;
import org.dorvatia.lib.slideshow.activity.SsShareActivity;
import org.dorvatia.lib.slideshow.save.VepVideoConvertParam;
import org.dorvatia.lib.res.VepVideoMediaItem;
import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.slideshow.module.theme.ThemeItem;
import org.dorvatia.lib.slideshow.utils.SlideShowPaths;
import org.dorvatia.lib.videoeditor.res.ThemeManager;
import org.dorvatia.lib.videoeditor.res.ThemeManager2;
import org.dorvatia.lib.videoeditor.res.VeThemeMaterialLib;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class VepVideoEditorActivityTest {

    /** The editor loads the theme catalogue; here it asks a closed loopback port. */
    @Before
    public void loopbackCatalogue() {
        ThemeManager2.serverUrl = "http://127.0.0.1:9/getGroupThemes";
        // The preview's GL view asks for a device with OpenGL ES 2.0.
        android.content.pm.ConfigurationInfo gl = new android.content.pm.ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        shadowOf((android.app.ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
    }

    @After
    public void clearCatalogue() {
        ThemeManager2.serverUrl = null;
        SlideShowPaths.mediaItems = null;
        org.dorvatia.lib.slideshow.module.sticker.StickerStore.getInstance().clear();
        ThemeManager2.getInstance().getThemes().clear();
    }

    @Test
    public void themeFromTheLibraryIsAppliedToTheClipsAndMoreOpensTheLibrary() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A downloaded theme: its archive, and its folder with config.json.
        String themeDir = new ThemeManager(app).getThemeDir();
        new File(themeDir + "Sunny").mkdirs();
        new File(themeDir + "Sunny.zip").createNewFile();
        try (FileOutputStream out = new FileOutputStream(themeDir + "Sunny/config.json")) {
            out.write(("{\"themeName\":\"Sunny\",\"supportVersion\":1,\"effectList\":"
                    + "[{\"id\":1,\"effectType\":0,\"startEndType\":400,\"duration\":1500}]}").getBytes("UTF-8"));
        }
        ThemeItem item = new ThemeItem();
        item.fileName = "Sunny";
        item.titleKey = "http://themes.test/Sunny.zip";
        ThemeManager2.getInstance().getThemes().add(item);

        VepVideoMediaItem video = new VepVideoMediaItem();
        video.setPath("/sdcard/DCIM/a.mp4");
        video.setDuration(5000L);
        SlideShowPaths.mediaItems = Collections.<VepMediaItemRes>singletonList(video);
        Intent intent = new Intent(app, VepVideoEditorActivity.class)
                .putExtra("bottom_type", VeBottomTypes.THEME - 1).putExtra("theme", "Sunny");
        VepVideoEditorActivity editor = Robolectric.buildActivity(VepVideoEditorActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        assertEquals("Sunny", editor.themeName);
        assertEquals("Sunny", editor.inputList.theme.fileName);
        assertTrue(editor.inputList.hasFirstRange);
        assertEquals(400, editor.inputList.firstRangeStart);
        assertEquals(1500, editor.inputList.firstRangeEnd);

        editor.themeView.findViewById(R.id.store_view).performClick();
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(VeThemeMaterialLib.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(261, started.requestCode);
    }

    @Test
    public void editBarChoicesReachTheExportAndDoneOpensTheShareScreen() {
        VepVideoEditorActivity editor = openWith("/sdcard/DCIM/b.mp4");

        // Filter: the panel opens with the clips selected; they get the filter tapped.
        editor.editBar.findViewById(R.id.filter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.AdapterView<?> filters = editor.filterPanel.findViewById(R.id.hrzFilter);
        filters.performItemClick(null, 1, 1);
        org.dorvatia.lib.res.FilteredResItem chosen = (org.dorvatia.lib.res.FilteredResItem) filters.getAdapter().getItem(1);
        org.junit.Assert.assertSame(chosen, editor.inputList.getRes(0).filter);
        editor.filterPanel.findViewById(R.id.edit_view_confirm).performClick();
        assertEquals(null, editor.filterPanel);

        // Sticker: the sticker bar opens; the sticker tapped goes on the preview and into the export.
        editor.editBar.findViewById(R.id.sticker).performClick();
        android.view.ViewGroup row = (android.view.ViewGroup) editor.nStickerBar.getChildAt(0);
        ((android.view.ViewGroup) ((android.view.ViewGroup) row.getChildAt(1)).getChildAt(0)).getChildAt(0).performClick();
        assertEquals(1, editor.videoView.getStickerCount());
        // The music library's answer (request code 2) goes to the player and the export.
        editor.onActivityResult(2, android.app.Activity.RESULT_OK,
                new Intent().putExtra("filePath", "/sdcard/Music/song.mp3").putExtra("startTime", 1500));

        editor.editBar.findViewById(R.id.main_edit_arrow_down).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));

        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(SsShareActivity.class.getName(), share.getComponent().getClassName());
        VepVideoConvertParam param = share.getParcelableExtra("param");
        assertEquals("/sdcard/DCIM/b.mp4", param.inputResList.get(0).cacheKey);
        assertEquals("/sdcard/Music/song.mp3", param.musicPath);
        assertEquals(1500, param.musicStart);
        assertEquals(1, param.videoImages.size());
    }

    @Test
    public void effectChosenInTheEffectListGoesOverTheTimelineAndIntoTheExport() {
        VepVideoEditorActivity editor = openWith("/sdcard/DCIM/e.mp4");

        editor.editBar.findViewById(R.id.specialEffect).performClick();
        android.widget.AdapterView<?> effects = editor.effectView.findViewById(R.id.hrzFilter);
        effects.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The applied effects panel replaces the list; its OK closes it.
        assertEquals(null, editor.effectView);
        assertEquals(1, editor.specialEffects.size());
        editor.filterView.findViewById(R.id.effect_ok).performClick();
        assertEquals(null, editor.filterView);

        editor.editBar.findViewById(R.id.main_edit_arrow_down).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        VepVideoConvertParam param = shadowOf(editor).getNextStartedActivity().getParcelableExtra("param");
        assertEquals(editor.specialEffects.get(0).getName(), param.effectList.get(0).getName());
    }

    @Test
    public void playButtonPlaysAndPausesThePreview() {
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(
                org.robolectric.shadows.util.DataSource.toDataSource("/sdcard/DCIM/p.mp4"),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(4000, 0));
        VepVideoEditorActivity editor = openWith("/sdcard/DCIM/p.mp4");

        editor.playButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.videoView.isPlaying());
        editor.playButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, editor.videoView.isPlaying());
    }

    @Test
    public void clipEditAndTransitionPanelsChangeTheSelectedClip() {
        VepVideoEditorActivity editor = openWith("/sdcard/DCIM/c.mp4");

        // Edit opens the clip edit panel; its rotate tool turns the selected clip a quarter right.
        editor.editBar.findViewById(R.id.edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        editor.editView.findViewById(R.id.video_rotate).performClick();
        editor.editView.findViewById(R.id.rotate_right).performClick();
        assertEquals(90, editor.inputList.getRes(0).rotation3);

        // The fit-background tool: Fit (mode 3) goes to the clip.
        editor.editView.findViewById(R.id.fitBg_view).performClick();
        editor.editView.findViewById(R.id.ly_fit).performClick();
        assertEquals(3, editor.inputList.getRes(0).fitMode);

        // Done closes the panel.
        editor.editView.findViewById(R.id.base_edit_arrow_down).performClick();
        assertEquals(null, editor.editView);

        // Transition opens the transition panel; the transition tapped in its bar goes to the clip.
        editor.editBar.findViewById(R.id.trans).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        org.dorvatia.lib.slideshow.module.trans.TransResManager transitions =
                org.dorvatia.lib.slideshow.module.trans.TransResManager.getInstance(editor);
        int index = 0;
        while (transitions.getGroup(index).isGroup() || "Non".equalsIgnoreCase(transitions.getGroup(index).name)) {
            index++;
        }
        ((org.dorvatia.lib.slideshow.view.SsTransToolBar) editor.transEditView.findViewById(R.id.tb_trans))
                .onGroupItemClick(null, index, 0);
        assertEquals(transitions.getGroup(index).name, editor.inputList.getRes(0).getTransition().name);
        editor.transEditView.findViewById(R.id.edit_view_confirm).performClick();
        assertEquals(null, editor.transEditView);
    }

    @Test
    public void textTypedInTheTextPanelGoesOnThePreviewAndIntoTheStickerStore() {
        VepVideoEditorActivity editor = openWith("/sdcard/DCIM/d.mp4");

        editor.editBar.findViewById(R.id.text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.EditText field = findView(editor.instaTextView, org.dorvatia.lib.edit.VepTextFixedView2.class);
        field.setText("Hi");
        shadowOf(Looper.getMainLooper()).idle();
        findButton(editor.instaTextView, "Done").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, editor.videoView.getStickerCount());
        assertEquals(1, editor.stickerManager.countByType(2));
    }

    /** Opens the editor as the multi video selector does, with one 4 s clip. */
    private static VepVideoEditorActivity openWith(String path) {
        VepVideoMediaItem video = new VepVideoMediaItem();
        video.setPath(path);
        video.setDuration(4000L);
        SlideShowPaths.mediaItems = Collections.<VepMediaItemRes>singletonList(video);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VepVideoEditorActivity.class);
        return Robolectric.buildActivity(VepVideoEditorActivity.class, intent).setup().get();
    }

    private static <T extends android.view.View> T findView(android.view.View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                T found = findView(((android.view.ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static android.widget.Button findButton(android.view.View root, String label) {
        if (root instanceof android.widget.Button && label.equals(((android.widget.Button) root).getText().toString())) {
            return (android.widget.Button) root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                android.widget.Button found = findButton(((android.view.ViewGroup) root).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
