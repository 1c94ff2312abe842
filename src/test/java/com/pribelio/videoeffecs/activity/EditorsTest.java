package com.pribelio.videoeffecs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.os.Environment;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import com.pribelio.videoeffecs.music.ui.SingleGroupMusicLibraryActivity;

import org.dorvatia.lib.filter.gpu.magic.VeMagicBean;
import org.dorvatia.lib.res.VepMediaItemRes;
import org.dorvatia.lib.res.VepVideoMediaItem;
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

/** The two editors open on the clips the galleries hand them; the GL preview itself can't draw here. */
@RunWith(RobolectricTestRunner.class)
public class EditorsTest {

    @Before
    public void deviceHasGles2() {
        ConfigurationInfo info = new ConfigurationInfo();
        info.reqGlEsVersion = 0x20000;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Shadows.shadowOf((ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
    }

    private Intent withClip(Class<?> editor) {
        VepVideoMediaItem item = new VepVideoMediaItem();
        item.setPath("/sdcard/clip.mp4");
        item.setDuration(5000);
        item.setWidth(640);
        item.setHeight(360);
        ArrayList<VepMediaItemRes> list = new ArrayList<>();
        list.add(item);
        return new Intent(RuntimeEnvironment.getApplication(), editor).putParcelableArrayListExtra("video_and_image", list);
    }

    @Test
    public void mainEditorPutsTheChosenClipOnItsTimeline() {
        VMainActivity main = Robolectric.buildActivity(VMainActivity.class, withClip(VMainActivity.class)).setup().get();
        assertEquals(1, main.inputList.getResCount());
        assertEquals("/sdcard/clip.mp4", main.inputList.getRes(0).cacheKey);
        assertEquals(0, main.inputList.getRes(0).resType);
        assertEquals(5000L, main.inputList.getRes(0).mediaDuration);
    }

    @Test
    public void magicEditorOpensOnTheClipAndShowsItsGuideOnce() {
        VMagicActivity first = Robolectric.buildActivity(VMagicActivity.class, withClip(VMagicActivity.class)).setup().get();
        assertEquals(1, first.editorSession.getResCount());
        assertEquals("00:05", first.totalTimeText.getText().toString());
        first.onMagicClick(null);
        assertNotNull(first.guideView);
        VMagicActivity second = Robolectric.buildActivity(VMagicActivity.class, withClip(VMagicActivity.class)).setup().get();
        second.onMagicClick(null);
        assertNull(second.guideView);
    }

    /** The convert parameters the editor handed to the share screen (request 258) once its save ran. */
    private static VepVideoConvertParam sharedParam(android.app.Activity editor) {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ShadowActivity.IntentForResult share = Shadows.shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(VShareActivity.class.getName(), share.intent.getComponent().getClassName());
        assertEquals(258, share.requestCode);
        VepVideoConvertParam param = share.intent.getParcelableExtra("param");
        assertTrue(param.outputPath.endsWith(".mp4"));
        return param;
    }

    @Test
    public void mainEditorRotatesTheClipAndSavesTheEditToTheShareScreen() {
        VMainActivity main = Robolectric.buildActivity(VMainActivity.class, withClip(VMainActivity.class)).setup().get();
        main.onEditRotateClick(null);
        assertEquals(90f, main.inputList.getRes(0).rotation, 0f);
        VMainActivity.prepareSave(main);
        VepVideoConvertParam param = sharedParam(main);
        assertEquals(1, param.inputResList.size());
        assertEquals(90f, param.inputResList.get(0).rotation, 0f);
    }

    @Test
    public void magicEditorExportOpensTheShareScreenWithTheGalleryClipsLength() {
        VMagicActivity magic = Robolectric.buildActivity(VMagicActivity.class, withClip(VMagicActivity.class)).setup().get();
        new ExportClickListener(magic).onClick(null);
        assertEquals(5000L, sharedParam(magic).inputResList.get(0).mediaDuration);
    }

    @Test
    public void magicEditorsMusicBarOpensTheMusicLibrary() {
        VMagicActivity magic = Robolectric.buildActivity(VMagicActivity.class, withClip(VMagicActivity.class)).setup().get();
        magic.onMusicClick(null);
        magic.musicBar.findViewById(com.pribelio.videoeffecs.R.id.music_select_layout).performClick();
        ShadowActivity.IntentForResult library = Shadows.shadowOf(magic).getNextStartedActivityForResult();
        assertEquals(SingleGroupMusicLibraryActivity.class.getName(), library.intent.getComponent().getClassName());
        assertEquals(2, library.requestCode);
    }

    @Test
    public void magicEditorRecordsATouchTrackAndUndoesAndRedoesIt() {
        VMagicActivity magic = Robolectric.buildActivity(VMagicActivity.class, withClip(VMagicActivity.class)).setup().get();
        magic.onMagicClick(null);
        MagicSelectListener panel = new MagicSelectListener(magic);
        panel.onMagicSelected(VeMagicBean.fromAssets(magic, "file:///android_asset/", "magic/fire/", "config.json"));
        ParticleTouchListener finger = new ParticleTouchListener(panel);
        finger.setAspect(0.2f, 0.2f);
        finger.setColor(0.2f, 0.2f, 0.6f, 0.5f);
        finger.onReset();
        assertEquals(1, magic.magicManager.getTrackCount());
        new MagicUndoClickListener(magic).onClick(null);
        assertEquals(0, magic.magicManager.getTrackCount());
        new MagicRedoClickListener(magic).onClick(null);
        assertEquals(2, magic.magicManager.getParticleTrack(0).getTrackCount());
    }
}
