/*
 * Fills the DownloadMusic table: each initDataSource call queues a job that first adds the bundled
 * track through LocalDataSource, then, when DailySyncUtils reports an update is due and a network
 * is available, downloads the online music list as JSON and inserts entries not already stored.
 * All jobs run on one background thread, so overlapping calls run one after another and never race
 * on the lookup-then-insert. The sync date is saved only after a non-empty reply is parsed without
 * an exception, so a failed attempt is retried on the next call.
 */
package com.pribelio.videoeffecs.music.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.dorvatia.musiclibrary.utils.DailySyncUtils;
import org.dorvatia.musiclibrary.utils.OkHttpUtils;

public class RemoteDataSource {
    private static final Executor REQUEST_EXECUTOR = Executors.newSingleThreadExecutor();
    private static final String TAG = "RemoteDataSource";
    /**
     * Constant true, so exceptions from the sync are always logged.
     */
    private static final boolean DEBUG = true;
    private static final String SUB_PATH = "/audio/getAudioNewList";
    /** The address of the online music list; a placeholder host, a setting so that it can be pointed elsewhere. */
    public static String REMOTE_MATERIALS_URL = "https://s1.material-server.example/Material_library/public/V1/VideoEffectsPlus/getGroupAudio";

    //存储上次加载在线音乐日期
    private static final String PREFERENCE_NAME = "last_load_online_music_time";
    //存储上次加载在线音乐日期字段
    private static final String PREFERENCE_KEY = "new_time";

    public static void initDataSource(final Context context) {
        REQUEST_EXECUTOR.execute(new Runnable() {
            @Override
            public final void run() {
                LocalDataSource.initDataSource(context);

                // 是否更新在线音乐
                boolean shouldUpdate = DailySyncUtils.shouldUpdate(context, PREFERENCE_NAME, PREFERENCE_KEY);
                if (shouldUpdate && OkHttpUtils.isNetworkAvailable(context)) {
                    try {
                        String response = OkHttpUtils.fetchString(REMOTE_MATERIALS_URL);
                        // An empty body leaves the timestamp unsaved, so the next call fetches
                        // again.
                        if (response.length() != 0) {
                            parseResponse(context, response);
                            DailySyncUtils.saveTimestamp(context, PREFERENCE_NAME, PREFERENCE_KEY);
                        }
                    } catch (Exception e) {
                        if (DEBUG) {
                            ThrowableExtension.printStackTrace(e);
                        }
                    }
                }
            }
        });
    }

    static void parseResponse(Context context, String response) {
        final Gson gson = new Gson();
        RemoteMaterialsBean remoteMaterialsBean = gson.fromJson(response, RemoteMaterialsBean.class);
        // Other status values are dropped without inserting anything, yet the caller still saves
        // the sync date.
        if (remoteMaterialsBean.getStatus() == 1 || remoteMaterialsBean.getStatus() == 2) {
            insertRemoteMaterialsIntoDatabase(context, remoteMaterialsBean);
        }
    }

    private static void insertRemoteMaterialsIntoDatabase(Context context, RemoteMaterialsBean remoteMaterialsBean) {
        Cursor cursor = null;
        SQLiteDatabase database = new MaterialsSQLHelper(context).getWritableDatabase();
        if (database.isOpen()) {
            try {
                for (RemoteMaterialsBean.DataBean dataBean : remoteMaterialsBean.getData()) {
                    if (dataBean == null || dataBean.getConf() == null) {
                        continue;
                    }
                    for (RemoteMaterialsBean.DataBean.ConfBean confBean : dataBean.getConf()) {
                        String querySQL = "SELECT " + MaterialsSQLHelper.UNIQUE + " FROM DownloadMusic WHERE " + MaterialsSQLHelper.UNIQUE + " LIKE ?";
                        // Looks up the server's uniqid; a count above zero means an earlier sync
                        // stored the entry, so it is skipped.
                        cursor = database.rawQuery(querySQL, new String[]{String.valueOf(confBean.getUniqid())});
                        if (cursor == null) {
                            continue;
                        }
                        int i = cursor.getCount();
                        // Closed at once, so only this iteration's cursor can be open if a later
                        // step throws.
                        cursor.close();
                        if (i > 0) {
                            continue;
                        }
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("_id", confBean.getMaterial().getId());
                        String title = confBean.getMaterial().getName();
                        // ext > 0 keeps names that start with a dot: "song.mp3" becomes "song",
                        // while ".mp3" stays as is.
                        int ext = title.lastIndexOf(".");
                        if (ext > 0) {
                            title = title.substring(0, ext);
                        }
                        contentValues.put("title", title);
                        contentValues.put("artist", confBean.getMaterial().getArtist());
                        contentValues.put("_data", confBean.getMaterial().getData_url());
                        // Server time times 1000, so "30" gives 30000; a non-numeric value throws
                        // and ends the whole batch, while rows already inserted stay.
                        contentValues.put("duration", Integer.parseInt(confBean.getMaterial().getTime()) * 1000L);
                        contentValues.put(MaterialsSQLHelper.UNIQUE, confBean.getUniqid());
                        String sortTitleName = confBean.getSort_num();
                        // sort_num goes into title_key, the column MusicListFragment sorts by.
                        contentValues.put("title_key", sortTitleName);
                        database.insert("DownloadMusic", null, contentValues);
                    }
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception closeException) {
                        ThrowableExtension.printStackTrace(closeException);
                    }
                }
                database.close();
                // Wrapped and rethrown after the cursor and database are closed, so the caller
                // skips saving the timestamp.
                throw new RuntimeException(e);
            }
        }
        database.close();
    }
}
