/*
 * Sets up a local DownloadMusic table. copyDefaultMusic copies one bundled asset track into the
 * app's external files directory and records it as row id 0. It then queues an OnlineMusicTask on
 * a single background thread. That task later passes fetched JSON to insertOnlineMusic, which adds
 * one row for each server entry whose id is not yet in the table. Because the executor has one
 * thread, online loads queued by repeated calls run one after another in submission order.
 */
package org.dorvatia.musiclibrary.resource;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.MediaStore;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.dorvatia.musiclibrary.utils.MusicDatabaseHelper;
import org.dorvatia.musiclibrary.utils.Md5Util;
import org.dorvatia.musiclibrary.utils.StreamToFile;
import org.dorvatia.musiclibrary.utils.VepMLOnlineMusicBean;

public final class MusicResourceLoader {

    /**
     * Shared by every call; its single worker means queued online loads never overlap.
     */
    private static final Executor executor = Executors.newSingleThreadExecutor();

    /**
     * The address of the online music list, with %d for the server (1 to 5) the request is spread
     * to; a placeholder host, a setting so that it can be pointed elsewhere.
     */
    public static String onlineMusicUrl = "http://s%d.media-source.example/app/public/material/audio/getAudioNewList";

    /**
     * 从assets目录将默认音乐文件复制到应用的外部文件目录，
     * 并写入数据库，然后启动在线音乐列表的加载
     */
    public static void copyDefaultMusic(Context context) {
        // The stored name depends only on the asset path, so later launches find the same file and
        // skip the copy and the insert.
        final String fileName = Md5Util.md5("music/At_The_Fair.mp3");
        File musicFile = new File(context.getExternalFilesDir(null), fileName);
        // 文件存在则不复制，不存在复制音乐资源文件
        if (!musicFile.exists()) {
            try {
                // The stream's available() count is passed as the number of bytes to write.
                InputStream is = context.getAssets().open("music/At_The_Fair.mp3");
                //写输出流
                StreamToFile.writeStream(is, musicFile, is.available());
                //写数据库
                MusicDatabaseHelper musicDatabaseHelper = new MusicDatabaseHelper(context);
                SQLiteDatabase db = musicDatabaseHelper.getWritableDatabase();
                // The row is written only when the database opened; once the file exists, later
                // calls skip this insert even if it never happened.
                if (db.isOpen()) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Audio.Media._ID, 0);
                    // Title is the part between the last slash and the last dot, which gives
                    // "At_The_Fair".
                    values.put(MediaStore.Audio.Media.TITLE,
                            "music/At_The_Fair.mp3".substring(
                                    "music/At_The_Fair.mp3".lastIndexOf("/") + 1,
                                    "music/At_The_Fair.mp3".lastIndexOf(".")));
                    values.put(MediaStore.Audio.Media.ALBUM, "");
                    values.put(MediaStore.Audio.Media.ARTIST, "");
                    values.put(MediaStore.Audio.Media.DATA, musicFile.getAbsolutePath());
                    // A fixed duration value, not measured from the copied file.
                    values.put(MediaStore.Audio.Media.DURATION, 14000L);
                    // Only this bundled row sets download_state; rows added by insertOnlineMusic
                    // leave it out.
                    values.put("download_state", 0);
                    //开始插入数据库操作
                    db.insert("DownloadMusic", null, values);
                    db.close();
                }
            } catch (IOException e) {
                // Any failure in the copy or insert is only printed, and the online task below is
                // still queued.
                ThrowableExtension.printStackTrace(e);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            } catch (Throwable e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        // Runs whether or not the copy happened, so every call queues an online load.
        executor.execute(new OnlineMusicTask(context));
    }

    /**
     * 从在线数据中更新音乐数据库
     */
    public static void insertOnlineMusic(Context context, String json) {
        // A status other than 1 leaves the table untouched.
        VepMLOnlineMusicBean serverMusic = new Gson().fromJson(json, VepMLOnlineMusicBean.class);
        if (serverMusic.getStatus() == 1) {
            MusicDatabaseHelper musicDatabaseHelper = new MusicDatabaseHelper(context);
            SQLiteDatabase db = musicDatabaseHelper.getWritableDatabase();
            if (db.isOpen()) {
                for (VepMLOnlineMusicBean.DataBean data : serverMusic.getData()) {
                    Cursor cursor = null;
                    try {
                        // The lookup is by id, so an id already present is skipped and its stored
                        // fields are never updated from the server.
                        cursor = db.rawQuery("SELECT " + MediaStore.Audio.Media._ID + " FROM " +
                                "DownloadMusic" + " WHERE " + MediaStore.Audio.Media._ID + " = " + data.getId(), null);
                        if (cursor != null) {
                            //记录不存在则插入数据
                            if (cursor.getCount() <= 0) {
                                ContentValues values = new ContentValues();
                                values.put(MediaStore.Audio.Media._ID, data.getId());
                                values.put(MediaStore.Audio.Media.TITLE,
                                        data.getName().substring(0, data.getName().lastIndexOf(".")));
                                values.put(MediaStore.Audio.Media.ALBUM, data.getGroup());
                                values.put(MediaStore.Audio.Media.ARTIST, data.getArtist());
                                // DATA holds the remote URL here, while the bundled row holds a
                                // local file path.
                                values.put(MediaStore.Audio.Media.DATA, data.getUrl());
                                // Server time is in seconds and is stored as milliseconds: "215"
                                // becomes 215000; a non-numeric value throws and skips that entry.
                                values.put(MediaStore.Audio.Media.DURATION,
                                        Integer.parseInt(data.getTime()) * 1000L);
                                //开始插入数据库操作
                                db.insert("DownloadMusic", null, values);
                            }
                            cursor.close();
                        }
                    } catch (Exception e) {
                        // On any failure the cursor is closed, the error is not printed, and the
                        // loop goes on to the next entry.
                        if (cursor != null) {
                            try {
                                cursor.close();
                            } catch (Exception e1) {
                                ThrowableExtension.printStackTrace(e1);
                            }
                        }
                    }
                }
                // The database is closed once, after all entries are handled.
                db.close();
            }
        }
    }
}
