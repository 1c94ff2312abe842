/*
 * Database helper for the music tables: DownloadMusic holds the bundled track and entries from the
 * online list, and HistoryMusic stores unique file paths. onCreate makes fresh tables, and onOpen
 * adds unique_id and title_key to an existing DownloadMusic that lacks them, so every caller
 * opening through this class sees both columns.
 */
package com.pribelio.videoeffecs.music.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.dorvatia.musiclibrary.utils.MusicDatabaseHelper;

public class MaterialsSQLHelper extends org.dorvatia.musiclibrary.utils.MusicDatabaseHelper {
    public MaterialsSQLHelper(Context context) {
        super(context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " +
                "DownloadMusic (id INTEGER PRIMARY KEY" +
                " AUTOINCREMENT, _id INTEGER, title TEXT, " +
                "album TEXT, artist TEXT, _data TEXT, unique_id TEXT " +
                "UNIQUE, duration LONG, is_music INTEGER DEFAULT 1, download_state INTEGER" +
                " DEFAULT 1, title_key INTEGER DEFAULT 0)");

        db.execSQL("CREATE TABLE IF NOT EXISTS " +
                "HistoryMusic (id INTEGER PRIMARY KEY, _data TEXT UNIQUE)");
    }

    /**
     * The library's own helper opens this database first at start-up (SsApplication copies the
     * default music) and makes DownloadMusic without the app's two columns; they are added here.
     */
    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // Column 1 of each table_info row is the column name.
        Cursor cursor = db.rawQuery("PRAGMA table_info(DownloadMusic)", null);
        boolean unique = false;
        boolean titleKey = false;
        while (cursor.moveToNext()) {
            unique |= UNIQUE.equals(cursor.getString(1));
            titleKey |= "title_key".equals(cursor.getString(1));
        }
        cursor.close();
        if (!unique) {
            // SQLite cannot add a UNIQUE column by ALTER TABLE, so on a table extended here only
            // RemoteDataSource's lookup keeps unique_id values distinct.
            db.execSQL("ALTER TABLE DownloadMusic ADD COLUMN " + UNIQUE + " TEXT");
        }
        if (!titleKey) {
            db.execSQL("ALTER TABLE DownloadMusic ADD COLUMN title_key INTEGER DEFAULT 0");
        }
    }

    /**
     * Column name also used by RemoteDataSource's lookup and insert.
     */
    public static final String UNIQUE = "unique_id";
}
