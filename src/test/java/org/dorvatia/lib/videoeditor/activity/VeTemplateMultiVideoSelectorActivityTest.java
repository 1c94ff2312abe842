package org.dorvatia.lib.videoeditor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import java.util.Collections;
import java.util.List;

import org.dorvatia.lib.res.VepMediaItemRes;
import org.dorvatia.lib.res.VepVideoMediaItem;
import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.slideshow.utils.SlideShowPaths;
import org.dorvatia.lib.videoeditor.res.ThemeManager2;
import org.dorvatia.lib.videoeditor.res.VeInputRes;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VeTemplateMultiVideoSelectorActivityTest {

    /** The editor loads the theme catalogue; here it asks a closed loopback port. */
    @Before
    public void loopbackCatalogue() {
        // The editor's preview asks for a device with OpenGL ES 2.0.
        android.content.pm.ConfigurationInfo gl = new android.content.pm.ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        shadowOf((android.app.ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        ThemeManager2.serverUrl = "http://127.0.0.1:9/getGroupThemes";
    }

    @After
    public void defaultCatalogue() {
        ThemeManager2.serverUrl = null;
        SlideShowPaths.mediaItems = null;
    }

    private static List<VepMediaItemRes> clip() {
        VepVideoMediaItem video = new VepVideoMediaItem();
        video.setPath("/sdcard/DCIM/a.mp4");
        video.setDuration(8000L);
        video.setWidth(1280);
        video.setHeight(720);
        return Collections.<VepMediaItemRes>singletonList(video);
    }

    @Test
    public void pickedClipsOpenTheEditorWithThePanelExtrasAndLoadIntoItsClipList() {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, VeTemplateMultiVideoSelectorActivity.class)
                .putExtra("menu_mode", 2).putExtra("bottom_type", VeBottomTypes.GIF - 1)
                .putExtra("fileType", 1).putExtra("filePath", "/gif/cat.gif");
        VeTemplateMultiVideoSelectorActivity selector =
                Robolectric.buildActivity(VeTemplateMultiVideoSelectorActivity.class, start).setup().get();
        List<VepMediaItemRes> picked = clip();
        selector.onMediaSelected(picked);

        assertTrue(selector.isFinishing());
        Intent editorIntent = shadowOf(selector).getNextStartedActivity();
        assertEquals(VepVideoEditorActivity.class.getName(), editorIntent.getComponent().getClassName());
        assertEquals(VeBottomTypes.GIF - 1, editorIntent.getIntExtra("bottom_type", -1));
        assertEquals("/gif/cat.gif", editorIntent.getStringExtra("filePath"));
        assertSame(picked, SlideShowPaths.mediaItems);

        VepVideoEditorActivity editor = Robolectric.buildActivity(VepVideoEditorActivity.class, editorIntent).setup().get();
        assertEquals("/gif/cat.gif", editor.filePath);
        assertEquals(1, editor.resList.size());
        VeInputRes res = editor.resList.get(0);
        assertEquals(0, res.resType);
        assertEquals("/sdcard/DCIM/a.mp4", res.cacheKey);
        assertEquals(8000L, res.endTime);
        // The timeline shows the clip and the add cell.
        android.widget.AdapterView<?> timeline = editor.imageListView.findViewById(R.id.gridView);
        assertEquals(2, timeline.getAdapter().getCount());
        assertSame(res, timeline.getAdapter().getItem(0));
        android.widget.TextView total = editor.imageListView.findViewById(R.id.total_text);
        assertEquals("Total 1", total.getText().toString());
    }

    @Test
    public void addModeReturnsThePickedClipsWith259() {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, VeTemplateMultiVideoSelectorActivity.class).putExtra("AddImage", true);
        VeTemplateMultiVideoSelectorActivity selector =
                Robolectric.buildActivity(VeTemplateMultiVideoSelectorActivity.class, start).setup().get();
        List<VepMediaItemRes> picked = clip();
        selector.onMediaSelected(picked);

        assertTrue(selector.isFinishing());
        assertEquals(259, shadowOf(selector).getResultCode());
        assertSame(picked, SlideShowPaths.mediaItems);
    }
}
