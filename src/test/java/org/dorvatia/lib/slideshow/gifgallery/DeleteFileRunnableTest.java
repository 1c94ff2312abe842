package org.dorvatia.lib.slideshow.gifgallery;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.Fragment;

import java.io.File;
import java.lang.reflect.Field;

import org.dorvatia.lib.slideshow.activity.SsGifLibraryActivity;
import org.dorvatia.lib.slideshow.db.GifSQLiteDBHelper;
import org.dorvatia.lib.slideshow.db.VepGifLibrary;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeleteFileRunnableTest {

    @Test
    public void deletingAGifLeavesTheSharedDatabaseOpenForTheList() throws Exception {
        // The helper is a process-wide singleton bound to the first context; this test gets its own.
        Field instance = GifSQLiteDBHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Application app = RuntimeEnvironment.getApplication();
        VepGifLibrary.init(app);
        SsGifLibraryActivity activity = Robolectric.buildActivity(SsGifLibraryActivity.class, new Intent()).setup().get();
        GifLibraryFragment page = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof GifLibraryFragment) {
                page = (GifLibraryFragment) f;
            }
        }
        SQLiteDatabase shared = GifSQLiteDBHelper.getInstance(app).getWritableDatabase();
        File gif = File.createTempFile("cat", ".gif");

        new DeleteFileRunnable(page, gif.getPath()).run();

        assertFalse(gif.exists());
        assertTrue(shared.isOpen());
    }
}
