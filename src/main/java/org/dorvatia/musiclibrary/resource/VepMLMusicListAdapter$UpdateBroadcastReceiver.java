package org.dorvatia.musiclibrary.resource;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.util.Observable;
import java.util.Observer;

import org.dorvatia.musiclibrary.utils.Md5Util;
import org.dorvatia.musiclibrary.utils.SyncUri;

/**
 * Receives download progress broadcasts. After a successful download it records the file in
 * DownloadMusic. Every intent that carries a url is passed on to the row observers.
 */
public class VepMLMusicListAdapter$UpdateBroadcastReceiver extends BroadcastReceiver
{
    final VepMLMusicListAdapter adapter;

    public VepMLMusicListAdapter$UpdateBroadcastReceiver(
            final VepMLMusicListAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }

    final Observable observable = new UpdateObservable(this);

    public final void addObserver(Observer ob)
    {
        observable.addObserver(ob);
    }

    public final void removeObserver(Observer ob)
    {
        observable.deleteObserver(ob);
    }

    @Override
    public void onReceive(Context context, final Intent intent)
    {
        if (intent == null)
        {
            return;
        }

        final String url = intent.getStringExtra("url");
        if (url == null)
        {
            return;
        }

        final boolean state = intent.getBooleanExtra("state",
                false);
        synchronized (this)
        {
            if(state){
                //如果下载成功，则更新数据库
                SQLiteDatabase sqLiteDatabase = adapter.dbHelper.getWritableDatabase();
                if(sqLiteDatabase.isOpen()){
                    ContentValues contentValues = new ContentValues(2);
                    contentValues.put("download_state", 0);
                    // The local file name is the md5 of the url inside the app's external files
                    // dir, the same name RowHolder uses to resume.
                    String filePath = new File(adapter.getContext().getExternalFilesDir(null), Md5Util.md5(url)).getAbsolutePath();
                    contentValues.put(MediaStore.Audio.Media.DATA, filePath);
                    // Only rows not yet marked 0 whose DATA still holds the url change. A repeated
                    // success broadcast updates nothing and sends no change notification.
                    if( sqLiteDatabase.update("DownloadMusic",
                            contentValues,
                            "((download_state!=?) AND (" + MediaStore.Audio.Media.DATA + "=?))",
                            new String[]{"0", url}) > 0){
                        adapter.getContext().getContentResolver().notifyChange(SyncUri.syncUri, null);
                    }
                    sqLiteDatabase.close();
                }
            }
            // Observers run on the main thread, one second later, because they update views.
            new Handler(Looper.getMainLooper()).postDelayed(new NotifyRunnable(this, intent), 1000L);
        }
    }
}
