package org.dorvatia.lib.slideshow.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.lang.reflect.Field;

import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.slideshow.db.GifSQLiteDBHelper;
import org.dorvatia.lib.slideshow.utils.SlideShowPaths;
import org.dorvatia.lib.text.VepInstaTextView2;
import org.dorvatia.lib.utils.Prefs;
import org.dorvatia.musiclibrary.utils.Md5Util;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SsApplicationTest {

    /** The helper is a process-wide singleton bound to the first context; each test gets its own. */
    @Before
    public void newDatabaseHelper() throws Exception {
        Field instance = GifSQLiteDBHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void startSetsPathsFontsMusicGifsAndKeepsTheFirstLogin() {
        SsApplication app = (SsApplication) RuntimeEnvironment.getApplication();
        app.onCreate();
        String appName = app.getString(R.string.app_name);
        assertTrue(SlideShowPaths.dcimDir.endsWith(File.separator + appName));
        assertTrue(SlideShowPaths.tempDir.endsWith(appName + File.separator + "Temp"));
        // the default face and the one font file shipped in assets/fonts
        assertEquals(2, VepInstaTextView2.getFonts().size());
        assertTrue(new File(app.getExternalFilesDir(null), Md5Util.md5("music/At_The_Fair.mp3")).exists());

        SQLiteDatabase db = GifSQLiteDBHelper.getInstance(app).getReadableDatabase();
        Cursor c = db.rawQuery("SELECT title FROM Gif_ResourceInfo WHERE download_state = 0 AND _data = ?",
                new String[]{"gif/native/gif_1.gif"});
        assertTrue(c.moveToFirst());
        assertEquals("gif_1.gif", c.getString(0));
        c.close();

        assertEquals("10000", Prefs.getPreference(app, "app_initialize_config", "version_code_number"));
        String firstLogin = Prefs.getPreference(app, "record_user_info", "first_login");
        assertNotNull(firstLogin);
        app.onCreate();
        assertEquals(firstLogin, Prefs.getPreference(app, "record_user_info", "first_login"));
        assertNotNull(Prefs.getPreference(app, "record_user_info", "last_login"));
    }
}
