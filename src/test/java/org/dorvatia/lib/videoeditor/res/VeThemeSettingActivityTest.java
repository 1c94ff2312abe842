package org.dorvatia.lib.videoeditor.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.slideshow.module.theme.ThemeItem;
import org.dorvatia.lib.utils.Prefs;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VeThemeSettingActivityTest {

    private String themeDir;

    /** A downloaded theme: its archive and its folder exist in the theme directory. */
    private ThemeItem downloaded(String name) throws Exception {
        ThemeItem item = new ThemeItem();
        item.fileName = name;
        item.titleKey = "http://themes.test/zip/" + name + ".zip";
        item.descriptionKey = "id-" + name;
        item.imageFileName = "file:" + themeDir + name + "/icon.jpg";
        assertTrue(new File(themeDir + name + ".zip").createNewFile());
        assertTrue(new File(themeDir + name).mkdirs());
        ThemeManager2.getInstance().getThemes().add(item);
        return item;
    }

    /** Runs the main looper until the condition holds; the executor works on its own threads. */
    private static void await(java.util.function.BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @After
    public void clearCatalogue() {
        ThemeManager2.getInstance().getThemes().clear();
    }

    @Test
    public void dragReordersAndSavesOrderThenDeleteRemovesTheThemeFiles() throws Exception {
        Application app = org.robolectric.RuntimeEnvironment.getApplication();
        themeDir = new ThemeManager(app).getThemeDir();
        new File(themeDir).mkdirs();
        downloaded("A");
        downloaded("B");
        downloaded("C");
        ThemeItem notDownloaded = new ThemeItem();
        notDownloaded.fileName = "D";
        notDownloaded.titleKey = "http://themes.test/zip/D.zip";
        ThemeManager2.getInstance().getThemes().add(notDownloaded);

        VeThemeSettingActivity activity = Robolectric.buildActivity(VeThemeSettingActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_data);
        ThemeAdapter adapter = (ThemeAdapter) list.getAdapter();
        await(() -> adapter.getItemCount() == 3);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);

        // Dragging the first row onto the second swaps them and saves the new order.
        new ThemeTouchCallback(activity, adapter).onMove(list,
                list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1));
        assertEquals("B", adapter.themes.get(0).fileName);
        await(() -> "[\"B\",\"A\",\"C\"]".equals(Prefs.getPreference(activity, "sp_theme_store", "key_theme_store")));

        // Delete on the first row asks first; OK removes the row and the theme's files.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.setting_item_delete).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.ok).performClick();
        assertEquals(2, adapter.getItemCount());
        assertFalse(dialog.isShowing());
        await(() -> !new File(themeDir + "B").exists());
        assertFalse(new File(themeDir + "B.zip").exists());
        assertTrue(new File(themeDir + "A").exists());
        await(() -> "[\"A\",\"C\"]".equals(Prefs.getPreference(activity, "sp_theme_store", "key_theme_store")));
    }
}
