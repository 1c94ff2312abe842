package com.pribelio.videoeffecs.music.data;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RemoteDataSourceTest {

    private static final String LIST = "{\"status\":%d,\"data\":[{\"conf\":[{\"uniqid\":\"u1\",\"sort_num\":\"2\","
            + "\"material\":{\"id\":7,\"name\":\"song.mp3\",\"artist\":\"A\",\"data_url\":\"http://host/song.mp3\",\"time\":\"30\"}}]}]}";

    private Cursor rows(Context context) {
        SQLiteDatabase db = new MaterialsSQLHelper(context).getReadableDatabase();
        return db.rawQuery("SELECT title, duration, title_key, _data FROM DownloadMusic WHERE unique_id = ?",
                new String[]{"u1"});
    }

    @Test
    public void aListedTrackIsStoredOnceWithItsNameSortKeyAndDuration() {
        Context context = RuntimeEnvironment.getApplication();
        RemoteDataSource.parseResponse(context, String.format(LIST, 1));
        RemoteDataSource.parseResponse(context, String.format(LIST, 2));
        Cursor cursor = rows(context);
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("song", cursor.getString(0));
        assertEquals(30000L, cursor.getLong(1));
        assertEquals(2, cursor.getInt(2));
        assertEquals("http://host/song.mp3", cursor.getString(3));
        cursor.close();
    }

    @Test
    public void otherStatusesStoreNothing() {
        Context context = RuntimeEnvironment.getApplication();
        RemoteDataSource.parseResponse(context, String.format(LIST, 0));
        Cursor cursor = rows(context);
        assertEquals(0, cursor.getCount());
        cursor.close();
    }
}
