package com.pribelio.videoeffecs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.pribelio.videoeffecs.R;
import com.pribelio.videoeffecs.ui.VBottomFilterBar;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.dorvatia.lib.filter.gpu.FilterFactory;
import org.dorvatia.lib.filter.gpu.GPUFilterType;
import org.dorvatia.lib.filter.gpu.base.FilterGroup;
import org.dorvatia.lib.filter.gpu.base.GpuFilter;
import org.dorvatia.lib.res.VepMediaItemRes;
import org.dorvatia.lib.res.VepVideoMediaItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The main editor's preview draws the edit's pipeline, with the filter the filter panel chose. */
@RunWith(RobolectricTestRunner.class)
public class PreviewPipelineTest {

    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aFilterTappedInThePanelIsWhatThePreviewDraws() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ConfigurationInfo info = new ConfigurationInfo();
        info.reqGlEsVersion = 0x20000;
        Shadows.shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        VepVideoMediaItem clip = new VepVideoMediaItem();
        clip.setPath("/sdcard/a.mp4");
        clip.setDuration(5000);
        ArrayList<VepMediaItemRes> clips = new ArrayList<>();
        clips.add(clip);
        VMainActivity main = Robolectric.buildActivity(VMainActivity.class, new Intent(app, VMainActivity.class)
                .putParcelableArrayListExtra("video_and_image", clips)).setup().get();
        ShadowLooper.idleMainLooper();

        // The bottom bar's Filter, then the panel's third filter.
        RecyclerView actions = main.findViewById(R.id.editor_thumb_view);
        actions.findViewHolderForAdapterPosition(3).itemView.performClick();
        ShadowLooper.idleMainLooper();
        AdapterView<?> filters = find(find(main.bottomContainer, VBottomFilterBar.class), AdapterView.class);
        filters.performItemClick(null, 2, 2);
        ShadowLooper.idleMainLooper();

        GPUFilterType chosen = main.inputList.getRes(0).filter.getFilterType();
        assertNotEquals(GPUFilterType.NOFILTER, chosen);
        GpuFilter drawn = (GpuFilter) field(field(main.previewView, "videoView"), "filter");
        assertTrue("the preview draws a pipeline, not its input: " + drawn, drawn instanceof FilterGroup);
        assertEquals(FilterFactory.createFilter(app, chosen).getClass(),
                ((FilterGroup) drawn).getFilters().get(0).getClass());
    }
}
