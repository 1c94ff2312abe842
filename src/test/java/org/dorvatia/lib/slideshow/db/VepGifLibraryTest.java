package org.dorvatia.lib.slideshow.db;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;

import org.dorvatia.lib.slideshow.utils.SlideShowState;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VepGifLibraryTest {

    /** The helper is a process-wide singleton bound to the first context; each test gets its own. */
    @Before
    public void newDatabaseHelper() throws Exception {
        Field instance = GifSQLiteDBHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static String item(String uuid, String url, String valid) {
        return "{\"uuid\":\"" + uuid + "\",\"name\":\"" + uuid + ".gif\",\"url\":\"" + url + "\",\"icon_url\":\""
                + url + ".png\",\"group\":\"Fun\",\"group_sort\":\"2\",\"addtime\":\"10\",\"valid\":\"" + valid
                + "\",\"image_url\":\"\"}";
    }

    private static String rows(SQLiteDatabase db, String where) {
        StringBuilder sb = new StringBuilder();
        Cursor c = db.rawQuery("SELECT title, url, download_state, _group FROM Gif_ResourceInfo WHERE " + where
                + " ORDER BY title", null);
        while (c.moveToNext()) {
            sb.append(c.getString(0)).append('|').append(c.getString(1)).append('|').append(c.getInt(2))
                    .append('|').append(c.getString(3)).append(';');
        }
        c.close();
        return sb.toString();
    }

    @Test
    public void bundledGifsAreSeededOnceAndTheOnlineListAddsDropsAndMovesItems() {
        Context context = RuntimeEnvironment.getApplication();
        VepGifLibrary.init(context);
        VepGifLibrary.init(context);
        assertEquals(1, SlideShowState.sharedIndex);
        SQLiteDatabase db = GifSQLiteDBHelper.getInstance(context).getReadableDatabase();
        assertEquals("gif_1.gif|null|0|null;", rows(db, "_group IS NULL"));

        VepGifLibrary.parseResponse(context, "{\"status\":1,\"gif_stickers_data\":["
                + item("a", "http://h/a.gif", "1") + "," + item("b", "http://h/b.gif", "1") + ","
                + item("c", "http://h/c.gif", "0") + "]}");
        db = GifSQLiteDBHelper.getInstance(context).getReadableDatabase();
        assertEquals("a.gif|http://h/a.gif|2|Fun;b.gif|http://h/b.gif|2|Fun;", rows(db, "_group IS NOT NULL"));

        VepGifLibrary.parseResponse(context, "{\"status\":1,\"gif_stickers_data\":["
                + item("a", "http://h/a2.gif", "1") + "," + item("b", "http://h/b.gif", "0") + "]}");
        VepGifLibrary.parseResponse(context, "{\"status\":0,\"gif_stickers_data\":[" + item("d", "http://h/d.gif", "1") + "]}");
        db = GifSQLiteDBHelper.getInstance(context).getReadableDatabase();
        assertEquals("a.gif|http://h/a2.gif|2|Fun;", rows(db, "_group IS NOT NULL"));
        assertEquals("gif_1.gif|null|0|null;", rows(db, "_group IS NULL"));
    }
}
