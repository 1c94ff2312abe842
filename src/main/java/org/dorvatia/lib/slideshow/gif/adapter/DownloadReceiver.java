/*
 * Records finished GIF downloads in the Gif_ResourceInfo table and relays each progress broadcast
 * that carries a url to observers one second later on the main thread. GifGridAdapter registers
 * this receiver with LocalBroadcastManager while it is attached to a RecyclerView, and adds each
 * on-screen GifGroupViewHolder as an observer. NotifyRunnable hands the intent to
 * ProgressObservable, which marks itself changed before every notification. The database row is
 * written before the delayed notification is posted.
 */
package org.dorvatia.lib.slideshow.gif.adapter;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.util.Observable;
import java.util.Observer;

import org.dorvatia.lib.slideshow.db.GifSQLiteDBHelper;
import org.dorvatia.musiclibrary.utils.Md5Util;

final class DownloadReceiver extends BroadcastReceiver {
    final GifGridAdapter owner;
    /**
     * ProgressObservable calls setChanged on every notifyObservers call; a plain Observable would
     * deliver nothing here.
     */
    final Observable observable = new ProgressObservable(this);

    DownloadReceiver(GifGridAdapter owner) {
        this.owner = owner;
    }

    public void registerObserver(Observer observer) {
        observable.addObserver(observer);
    }

    public void unregisterObserver(Observer observer) {
        observable.deleteObserver(observer);
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (intent == null) {
            return;
        }
        // A broadcast without a url is dropped entirely: no database write and no notification.
        String url = intent.getStringExtra("url");
        if (url != null) {
            boolean completed = intent.getBooleanExtra("state", false);
            if (completed) {
                String fileDir = intent.getStringExtra("fileDir");
                // A completed broadcast with no fileDir returns here, so observers never hear
                // about it either.
                if (TextUtils.isEmpty(fileDir)) {
                    return;
                }
                String fileName = intent.getStringExtra("fileName");
                if (TextUtils.isEmpty(fileName)) {
                    // The fallback name is the MD5 of the url, the same fallback
                    // GifGroupViewHolder.update uses, so the stored title and path agree with the
                    // path set on the item.
                    fileName = Md5Util.md5(url);
                }
                File targetFile = new File(fileDir, fileName);
                SQLiteDatabase database = GifSQLiteDBHelper.getInstance(context).getWritableDatabase();
                if (database.isOpen()) {
                    // Rows are keyed by title: a second completion for the same file name updates
                    // the existing row instead of inserting another.
                    Cursor cursor = database.rawQuery("SELECT * FROM Gif_ResourceInfo WHERE title = ?", new String[]{fileName});
                    try {
                        ContentValues values = new ContentValues();
                        values.put("title", fileName);
                        values.put("_data", targetFile.getAbsolutePath());
                        // State 0 is the value GifGridItemHandler treats as downloaded and ready
                        // to open.
                        values.put("download_state", 0);
                        if (cursor != null && cursor.getCount() > 0) {
                            database.update("Gif_ResourceInfo", values, "(title=?)", new String[]{fileName});
                        } else {
                            database.insert("Gif_ResourceInfo", null, values);
                        }
                    } catch (Throwable ex) {
                        // a failed database write does not stop the progress notification
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
            }
            // Progress broadcasts that are not yet complete are relayed too. Posting to the main
            // looper lets observers touch views, and the 1000 ms delay always follows any database
            // write above.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new NotifyRunnable(this, intent),
                    1000);

        }
    }
}
