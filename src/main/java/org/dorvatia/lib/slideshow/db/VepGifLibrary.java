/*
 * Fills and updates Gif_ResourceInfo from two sources. init first imports the bundled JSON list
 * from assets on the calling thread, and only into an empty table. It then queues an online sync
 * on a single background thread. When the sync's checks pass, parseResponse applies the online
 * list entry by entry, keyed by _uuid: it inserts new entries, deletes entries now marked invalid
 * and updates changed urls, then compacts the file if anything was deleted.
 */
package org.dorvatia.lib.slideshow.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.dorvatia.lib.slideshow.utils.SlideShowState;
import org.dorvatia.musiclibrary.utils.DailySyncUtils;
import org.dorvatia.musiclibrary.utils.OkHttpUtils;

public class VepGifLibrary implements VepDatInterface {
    /**
     * A single worker thread, so overlapping init calls run their online syncs one after another
     * and off the caller's thread.
     */
    private static final Executor REQUEST_EXECUTOR = Executors.newSingleThreadExecutor();
    private static final String PREFERENCE_NAME = "last_load_online_gif_time";
    private static final String PREFERENCE_KEY = "new_time";
    private static final String TAG = "GifLibrary";
    private static final String SUB_PATH = "/stickers/getGifStickersList";
    /** The address of the GIF store list; a placeholder host, a setting so that it can be pointed elsewhere. */
    public static String ONLINE_URL = "http://s1.materialhost.example/Material_library/public/V1/VideoEffectsPlus/getGroupGifStickers?statue=2";

    public static void init(Context context) {
        initLocalResource(context);
        initOnlineResource(context);
    }

    private static void initLocalResource(Context context) {
        AssetManager assetManager = context.getAssets();
        InputStream inputStream = null;
        try {
            inputStream = assetManager.open("gif/native_gif.json");
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            VepGifResourceBean gifBean = (new Gson()).fromJson(inputStreamReader, VepGifResourceBean.class);
            // sharedIndex takes the asset list's count on every start, even when no rows are
            // inserted.
            SlideShowState.sharedIndex = gifBean.getCount();

            Cursor cursor = null;
            boolean needInsert = false;
            SQLiteDatabase database = GifSQLiteDBHelper.getInstance(context).getWritableDatabase();
            if (database.isOpen()) {
                ContentValues values = new ContentValues();
                try {
                    cursor = database.query("Gif_ResourceInfo", null, null, null, null, null, null);
                    // The table counts as empty only when the query yields no first row; any
                    // existing row, local or online, skips the whole asset import, so assets are
                    // inserted only into a fresh table.
                    if (cursor == null || !cursor.moveToFirst()) {
                        needInsert = true;
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                if (needInsert) {
                    for (VepGifResourceBean.DataBean resourceBean : gifBean.getData()) {
                        // One ContentValues is reused and each pass overwrites all five keys, so
                        // no value leaks from the previous entry. Local rows keep the asset url in
                        // _data and set download_state 0 and file_type 0 instead of the defaults 2
                        // and 1.
                        values.put("_id", resourceBean.getId());
                        values.put("title", resourceBean.getName());
                        values.put("_data", resourceBean.getUrl());
                        values.put("download_state", 0);
                        values.put("file_type", 0);
                        database.insert("Gif_ResourceInfo", null, values);
                    }
                }
            }
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
    }

    public static void initOnlineResource(final Context context) {
        REQUEST_EXECUTOR.execute(new Runnable() {
            @Override
            public final void run() {
                // The fetch runs only when DailySyncUtils.shouldUpdate allows it for this
                // preference name and key and the network is available. The timestamp is saved
                // only after a non-empty response has been parsed, so an empty or failed fetch
                // leaves the stored timestamp unchanged.
                if (DailySyncUtils.shouldUpdate(context, PREFERENCE_NAME, PREFERENCE_KEY)) {
                    if (OkHttpUtils.isNetworkAvailable(context)) {
                        try {
                            String responseString = OkHttpUtils.fetchString(ONLINE_URL);
                            if (!TextUtils.isEmpty(responseString)) {
                                parseResponse(context, responseString);
                                DailySyncUtils.saveTimestamp(context, PREFERENCE_NAME, PREFERENCE_KEY);
                            }
                        } catch (Exception e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                    }
                }
            }
        });
    }

    /**
     * Synchronized on the class so two parses never write the table at the same time; a null parse
     * result, or any status other than 1, is ignored.
     */
    public static synchronized void parseResponse(Context context, String responseString) {

        Gson gson = new Gson();
        VepGifBean gifBean = gson.fromJson(responseString, VepGifBean.class);
        if (gifBean != null) {
            if (gifBean.getStatus() == 1) {
                insertOnlineGifInfoIntoDatabase(context, gifBean);
            }
        }
    }

    private static void insertOnlineGifInfoIntoDatabase(Context context, VepGifBean gifBean) {
        SQLiteDatabase database = GifSQLiteDBHelper.getInstance(context).getWritableDatabase();
        if (database.isOpen()) {
            ContentValues values = new ContentValues();
            boolean needReorganize = false;
            for (VepGifBean.GifStickersDataBean resourceBean : gifBean.getGif_stickers_data()) {
                Cursor cursor = null;
                try {
                    String sqlString = "SELECT * FROM Gif_ResourceInfo WHERE " + "_uuid" + " = ?";
                    // _uuid identifies an online entry; whether a row exists for it and the
                    // entry's valid field together choose one of three cases.
                    cursor = database.rawQuery(sqlString, new String[]{resourceBean.getUuid()});
                    if (cursor != null) {
                        // Case one: an unknown uuid with a valid value other than "0" inserts a
                        // row with all nine fields. An unknown uuid with valid "0" matches no
                        // branch and is skipped.
                        if (cursor.getCount() <= 0 && Integer.parseInt(resourceBean.getValid()) != 0) {
                            values.put("title", resourceBean.getName());
                            values.put("url", resourceBean.getUrl());
                            values.put("icon_url", resourceBean.getIcon_url());
                            values.put("_group", resourceBean.getGroup());
                            values.put("group_sort", Integer.parseInt(resourceBean.getGroup_sort()));
                            values.put("add_time", Integer.parseInt(resourceBean.getAddtime()));
                            values.put("valid", Integer.parseInt(resourceBean.getValid()));
                            values.put("_uuid", resourceBean.getUuid());
                            values.put("image_url", resourceBean.getImage_url());

                            database.insert(GifSQLiteDBHelper.GIF_ONLINE_TABLE, null, values);
                        } else if (cursor.getCount() > 0 && Integer.parseInt(resourceBean.getValid()) == 0) {
                            database.delete(GifSQLiteDBHelper.GIF_ONLINE_TABLE, "(" + "_uuid" + "=?)", new String[]{resourceBean.getUuid()});
                            needReorganize = true;
                        } else if (cursor.getCount() > 0) {
                            cursor.moveToFirst();
                            int columnIndex = cursor.getColumnIndex("url");
                            String originalUrl = cursor.getString(columnIndex);
                            if (!TextUtils.equals(originalUrl, resourceBean.getUrl())) {
                                ContentValues _values = new ContentValues(1);
                                _values.put("url", resourceBean.getUrl());
                                database.update(GifSQLiteDBHelper.GIF_ONLINE_TABLE, _values, "(" + "_uuid" + "=?)", new String[]{resourceBean.getUuid()});
                            }
                        }
                    }
                } catch (Exception e) {
                    // A non-numeric valid, group_sort or addtime throws NumberFormatException,
                    // which skips only that entry; finally still closes its cursor.
                    ThrowableExtension.printStackTrace(e);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }

            if (needReorganize) {
                // VACUUM rebuilds the database file to reclaim the space of deleted rows. It runs
                // at most once per sync, and only when an entry was deleted.
                database.execSQL("VACUUM");
            }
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
