/*
 * Cursor-backed music list that reuses the base adapter's listener wiring but builds its own row
 * layout through RowHolder. Items are read lazily from the cursor's MediaStore audio columns and
 * cached in an array sized to the cursor. A nested broadcast receiver, registered locally for
 * progress broadcasts, updates a download table when a download finishes. One second later, on the
 * main thread, it passes each broadcast to the RowHolders currently observing it. Callers set the
 * cursor, database helper and binder, and pair registerReceiver2 with unregisterReceiver2.
 */
package org.dorvatia.musiclibrary.resource;

import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import java.io.File;
import java.util.Observable;
import java.util.Observer;
import org.dorvatia.musiclibrary.utils.Md5Util;
import org.dorvatia.musiclibrary.utils.SyncUri;
import org.dorvatia.lib.musiclibrary.R;

public final class VepMLMusicListAdapter extends BaseMusicAdapter {


    @Override
	public final Object getItem(int position) {

		// A cached item is returned first, which keeps the status changes RowHolder makes to it.
		if (items != null && position < items.length && items[position] != null) {
			return items[position];
		} else if (cursor != null && cursor.moveToPosition(position)) {
			MusicItem item = new MusicItem();
			item.setTitle(cursor.getString(cursor
					.getColumnIndex(MediaStore.Audio.Media.TITLE)));
			item.setDuration(cursor.getInt(cursor
					.getColumnIndex(MediaStore.Audio.Media.DURATION)));
			item.setFilePath(cursor.getString(cursor
					.getColumnIndex(MediaStore.Audio.Media.DATA)));

			// The url is set to the local path, so url matching in RowHolder and the receiver's
			// DATA query compare against the file path.
			item.setUrl(item.getFilePath());
			// Marks cursor items as not idle.
			item.setDownloadState(DownloadState.STATE_DOWNLOAD);
			item.setAlbum(cursor.getString(cursor
					.getColumnIndex(MediaStore.Audio.Media.ALBUM)));
			item.setArtist(cursor.getString(cursor
					.getColumnIndex(MediaStore.Audio.Media.ARTIST)));
			//如果downloadstate不存在，那么设置downloadstatus值为0
			if(cursor.getColumnIndex("download_state") == -1){
				// 0 means downloaded, the same value the receiver writes on completion.
				item.setDownloadStatus(0);
			}else{
				item.setDownloadStatus(cursor.getInt(cursor
					.getColumnIndex("download_state")));
			}
			// Caches the item so later binds of this position reuse the same object.
			items[position] = item;
			return item;
		} else {
			return null;
		}
	}

	public VepMLMusicListAdapter(Context context) {
		super(context);
	}

	SQLiteOpenHelper dbHelper;
	RowBinder binder;
	private MusicItem[] items;

	public final void setDbHelper(SQLiteOpenHelper dbHelper) {
		this.dbHelper = dbHelper;
	}

	private Cursor cursor;

	public final void setCursor(Cursor cursor) {

		Cursor oldCursor;

		// Setting the same cursor again is a no-op and closes nothing.
		if (this.cursor == cursor) {
			oldCursor = null;
		} else {
			oldCursor = this.cursor;
			this.cursor = cursor;
			// A cursor with rows gets a fresh cache, which drops items built from the old cursor.
			if (this.cursor != null && this.cursor.getCount() > 0)
				items = new MusicItem[this.cursor.getCount()];
			notifyDataSetChanged();
		}

		// The old cursor is closed only after the adapter has switched to the new one and notified
		// the list.
		if (oldCursor != null) {
			oldCursor.close();
		}
	}

    public final void setBinder(RowBinder binder) {
        // The binder also becomes the listener, so expand, add and cut events reach it. Set it
        // before rows are created, because RowHolder copies it at construction.
        setListener(binder);
        this.binder = binder;
    }


	@Override
	public final int getCount() {
		// The row count comes from the cursor, not from the manager.
		if (cursor != null) {
			return cursor.getCount();
		}
		return 0;
	}

	@Override
	protected final boolean hasData() {
		return cursor != null;
	}


	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		if (getContext() != null && hasData()) {
			final RowHolder vh;
			// A new row stores its holder in the view tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(
						R.layout.vep_ml_view_expandable_list_row, parent, false);
				vh = new RowHolder(this,convertView);
				convertView.setTag(vh);
			} else {
				vh = (RowHolder) convertView.getTag();
				// A recycled holder is unregistered before rebinding and registered again below,
				// so it observes only under its new position.
				receiver.removeObserver(vh);
			}
			// The position must be set before getItem, because the holder's callbacks read it.
			vh.position = position;
			final MusicItem item = (MusicItem) getItem(position);
			
			if (item != null) {
				vh.row.position = position;
				vh.row.bindMusic(item);
			}
			receiver.addObserver(vh);
		} else {
			convertView = null;
		}

		return convertView;
	}

    /**
     * One receiver, and so one observable, per adapter.
     */
    private final UpdateBroadcastReceiver receiver = new UpdateBroadcastReceiver(
            this);

    public final void registerReceiver2() {
            final IntentFilter intentFilter = new IntentFilter(
                    "vep.intent.action.UPDATE_PROGRESS");
            if(getContext() != null){
                // Registers on the application context's LocalBroadcastManager, the same instance
                // unregisterReceiver2 uses.
                LocalBroadcastManager.getInstance(getContext().getApplicationContext()).registerReceiver(receiver,
                    intentFilter);
            }
    }

    public final void unregisterReceiver2() {
        if(getContext() != null){
            LocalBroadcastManager.getInstance(getContext().getApplicationContext()).unregisterReceiver(receiver);
        }
    }

    public static class UpdateBroadcastReceiver extends BroadcastReceiver
    {
        final VepMLMusicListAdapter adapter;

        public UpdateBroadcastReceiver(
                final VepMLMusicListAdapter adapter)
        {
            super();
            this.adapter = adapter;
        }

        /**
         * Holds the RowHolders currently bound; NotifyRunnable notifies them.
         */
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
            // Broadcasts without an intent or url are ignored.
            if (intent == null)
            {
                return;
            }

            final String url = intent.getStringExtra("url");
            if (url == null)
            {
                return;
            }

            // A true "state" extra means the download finished.
            final boolean state = intent.getBooleanExtra("state",
                    false);
            synchronized (this)
            {
                if(state){
                    //如果下载成功，则更新数据库
                    SQLiteDatabase sqLiteDatabase = adapter.dbHelper.getWritableDatabase();
                    // Requires setDbHelper to have been called before a finished broadcast
                    // arrives.
                    if(sqLiteDatabase.isOpen()){
                        ContentValues contentValues = new ContentValues(2);
                        contentValues.put("download_state", 0);
                        // The local path is the MD5-named file in the external files directory,
                        // the same name RowHolder derives.
                        String filePath = new File(adapter.getContext().getExternalFilesDir(null), Md5Util.md5(url)).getAbsolutePath();
                        contentValues.put(MediaStore.Audio.Media.DATA, filePath);
                        // Only rows whose DATA still equals the url and whose state is not yet 0
                        // are switched to the local path. The sync uri is notified only if at
                        // least one row changed.
                        if( sqLiteDatabase.update("DownloadMusic",
                                contentValues,
                                "((download_state!=?) AND (" + MediaStore.Audio.Media.DATA + "=?))",
                                new String[]{"0", url}) > 0){
                            adapter.getContext().getContentResolver().notifyChange(SyncUri.syncUri, null);
                        }
                        sqLiteDatabase.close();
                    }
                }
                // Every broadcast with a url, finished or not, reaches the observers one second
                // later on the main thread.
                new Handler(Looper.getMainLooper()).postDelayed(new NotifyRunnable(this, intent), 1000L);
            }
        }
    }
}
