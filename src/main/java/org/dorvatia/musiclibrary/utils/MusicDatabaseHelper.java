/*
 * Opens music_library.db and creates two tables. The download table keeps track metadata under
 * MediaStore column names, keyed by an auto-increment id. The history table keeps file paths. Both
 * tables use IF NOT EXISTS, so running onCreate() again is harmless. Any version change drops both
 * tables and rebuilds them empty.
 */
package org.dorvatia.musiclibrary.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.MediaStore;

public class MusicDatabaseHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "music_library.db",
            DOWNLOAD_TABLE = "DownloadMusic",
            HISTORY_TABLE = "HistoryMusic",
            DOWNLOAD_STATE = "download_state",
            ID = "id";
    /**
     * Raising this value runs onUpgrade(), which deletes all stored downloads and history.
     */
    private static final int DB_VERSION = 1;

    public MusicDatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The data column is UNIQUE, so the same file path can appear in only one row;
        // download_state and is_music default to 1.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + DOWNLOAD_TABLE + " (" +
                ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                MediaStore.Audio.AudioColumns._ID + " INTEGER, " +
                MediaStore.MediaColumns.TITLE + " TEXT, " +
                MediaStore.Audio.AudioColumns.ALBUM + " TEXT, " +
                MediaStore.Audio.AudioColumns.ARTIST + " TEXT, " +
                MediaStore.Audio.AudioColumns.DATA + " TEXT UNIQUE, " +
                MediaStore.Audio.AudioColumns.DURATION + " LONG, " +
                MediaStore.Audio.AudioColumns.IS_MUSIC + " INTEGER DEFAULT 1, " +
                DOWNLOAD_STATE + " INTEGER DEFAULT 1" +
                ")");
        // A bare INTEGER PRIMARY KEY is the rowid, so inserts without an id still get one.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + HISTORY_TABLE + " (" +
                ID + " INTEGER PRIMARY KEY, " +
                MediaStore.Audio.AudioColumns.DATA + " TEXT UNIQUE" +
                ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + DOWNLOAD_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + HISTORY_TABLE);
        onCreate(db);
    }
}
