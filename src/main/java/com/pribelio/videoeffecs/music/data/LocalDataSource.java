/*
 * Copies the bundled asset track to app external storage and records it as a row in DownloadMusic
 * so it shows in the music list. The file is named by the MD5 of the asset path, and its existence
 * is the only check made, so once a copy succeeds later calls do nothing. RemoteDataSource runs
 * this on its worker thread before each sync attempt.
 */
package com.pribelio.videoeffecs.music.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.dorvatia.musiclibrary.utils.Md5Util;
import org.dorvatia.musiclibrary.utils.StreamToFile;

public class LocalDataSource {


    /*****************Add Local Assets Music Entry Start*******************/
    public static final String ASSETS_MUSIC = "music/Lukewarm_Banjo.mp3";
    /**
     * Stored in the duration column, which remote entries fill with the server's time value times
     * 1000.
     */
    private static final long ASSETS_MUSIC_DURATION = 14000;

    /*****************Add Local Assets Music Entry End*******************/
    public static void initDataSource(Context context) {
        // Initialize the default Assets Music, if the music has been existed, do nothing.
        String uniqueId = org.dorvatia.musiclibrary.utils.Md5Util.md5(ASSETS_MUSIC);
        File musicFile = new File(context.getExternalFilesDir(null), uniqueId);
        if (!musicFile.exists()) {
            try {
                InputStream inputStream = context.getAssets().open(ASSETS_MUSIC);
                StreamToFile.writeStream(inputStream, musicFile, inputStream.available());
                SQLiteDatabase database = new MaterialsSQLHelper(context).getWritableDatabase();
                if (database.isOpen()) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("_id", 0);
                    // Strips folder and extension: "music/Lukewarm_Banjo.mp3" gives
                    // "Lukewarm_Banjo".
                    contentValues.put("title", ASSETS_MUSIC.substring(ASSETS_MUSIC.lastIndexOf("/") + 1, ASSETS_MUSIC.lastIndexOf(".")));
                    contentValues.put("album", "");
                    contentValues.put("artist", "");
                    contentValues.put("_data", musicFile.getAbsolutePath());
                    contentValues.put("duration", ASSETS_MUSIC_DURATION);
                    // Set to 0 rather than the table default of 1; no unique_id is written, so the
                    // remote duplicate lookup never matches this row.
                    contentValues.put("download_state", 0);
                    database.insert("DownloadMusic", null, contentValues);
                    database.close();

                }
            } catch (IOException e) {
                // Failures are only logged and the caller continues with the remote sync.
                ThrowableExtension.printStackTrace(e);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            } catch (Throwable e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }
}
