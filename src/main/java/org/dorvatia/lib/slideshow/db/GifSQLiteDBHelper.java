/*
 * Opens the GIF database at version 4 with two tables. Gif_ResourceInfo holds both bundled asset
 * entries and online catalog entries, and Gif_HistoryInfo holds a list of unique _data values. One
 * shared helper comes from getInstance. VepGifLibrary writes the resource table and
 * HistoryCursorLoader joins the two tables on _data.
 */
package org.dorvatia.lib.slideshow.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

public class GifSQLiteDBHelper extends SQLiteOpenHelper implements VepDatInterface {
    private static final String GIF_DB_NAME = "GifDatabase.db";
    private static final int DATABASE_VERSION = 3 + 1;
    public static final String GIF_ONLINE_TABLE = "Gif_ResourceInfo";
    public static final String GIF_HISTORY_TABLE = "Gif_HistoryInfo";
    private static volatile GifSQLiteDBHelper instance;
    public static final Uri SYNC_ONLINE_GIF_SIGNAL_URI = Uri.parse("content://org.supervideo.c.slideshow.gif.online/SYNC_SIGNAL");

    /**
     * Double-checked locking on the volatile field: the first caller's context builds the single
     * helper and later calls return it, ignoring their own context. The lock is taken only while
     * instance is still null.
     */
    public static GifSQLiteDBHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (GifSQLiteDBHelper.class) {
                if (instance == null)
                    instance = new GifSQLiteDBHelper(context);
            }
        }
        return instance;
    }

    public GifSQLiteDBHelper(Context context) {
        super(context, "GifDatabase.db", null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // The UNIQUE columns make a second row with the same _data, url, icon_url or _uuid fail to
        // insert. Unless the writer sets them, a row gets valid 1, download_state 2 and file_type
        // 1.
        database.execSQL("CREATE TABLE IF NOT EXISTS Gif_ResourceInfo (id INTEGER PRIMARY KEY AUTOINCREMENT, _id INTEGER, title TEXT NOT NULL, _data TEXT UNIQUE, url TEXT UNIQUE, icon_url TEXT UNIQUE, _group TEXT, group_sort INTEGER, add_time INTEGER DEFAULT 0, valid INTEGER DEFAULT 1, download_state INTEGER DEFAULT 2, file_type INTEGER DEFAULT 1, _uuid TEXT UNIQUE,image_url TEXT)");
        database.execSQL("CREATE TABLE IF NOT EXISTS Gif_HistoryInfo (id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE) ");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // During an upgrade getVersion still reports the old version, so any upgrade drops and
        // recreates only Gif_ResourceInfo. Because onCreate uses IF NOT EXISTS, Gif_HistoryInfo
        // and its rows survive.
        if (database.getVersion() < DATABASE_VERSION) {
            database.setVersion(DATABASE_VERSION);
            database.execSQL("DROP TABLE IF EXISTS Gif_ResourceInfo");
            onCreate(database);
            return;
        }
    }
    @Override
    public void setSelf() {

    }

    @Override
    public VepDatInterface getSelf() {
        return null;
    }

    @Override
    public void setSelf(VepDatInterface self) {

    }

    @Override
    public void test() {

    }

    @Override
    public void test(String test) {

    }
}
