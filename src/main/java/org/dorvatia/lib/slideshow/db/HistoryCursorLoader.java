/*
 * Loads the GIF history list as a Cursor joining a resource table with a history table on _data,
 * newest history entry first. The static updateHistory and deleteHistory edit the history table
 * and then call notifyChange. Each loaded cursor is registered under the same notification Uri, so
 * these edits make the loader reload. Both the loader and the static helpers use the shared
 * GifSQLiteDBHelper instance.
 */
package org.dorvatia.lib.slideshow.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.os.CancellationSignal;
import android.support.v4.os.OperationCanceledException;

public class HistoryCursorLoader extends CursorLoader implements VepDatInterface {
    private static final Uri SYNC_GIF_HISTORY_SIGNAL_URI = Uri.parse("content://org.supervideo.c.slideshow.slideshow.gif.history/SYNC_SIGNAL");

    CancellationSignal mCancellationSignal;
    private String mOriginalTable;
    private String mTargetTable;
    private String[] mTargetColumns;

    /**
     * Forces a reload of this loader when a cursor it is registered on reports a content change.
     */
    final Loader<Cursor>.ForceLoadContentObserver mObserver = new ForceLoadContentObserver();

    /**
     * The uri, columns, selection, arguments and sort order go to CursorLoader, but
     * loadInBackground builds its own SQL from the two table names alone.
     */
    public HistoryCursorLoader(Context context, Uri uri, String originalTable, String targetTable, String[] sourceColumns, String[] targetColumns, String selection, String[] selectionArgs, String orderColumns) {
        super(context, uri, sourceColumns, selection, selectionArgs, orderColumns);
        mOriginalTable = originalTable;
        mTargetTable = targetTable;
        mTargetColumns = targetColumns;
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

    @Override
    public Cursor loadInBackground() {
        synchronized (this) {
            // A load cancelled before it starts ends with OperationCanceledException instead of
            // running the query.
            if (isLoadInBackgroundCanceled()) {
                throw new OperationCanceledException();
            }
            mCancellationSignal = new CancellationSignal();
        }
        Cursor cursor = null;
        try {
            GifSQLiteDBHelper helper = GifSQLiteDBHelper.getInstance(getContext());
            SQLiteDatabase db = helper.getReadableDatabase();

            // With Gif_ResourceInfo and Gif_HistoryInfo this builds "SELECT
            // title,Gif_ResourceInfo._data,download_state,file_type,url,icon_url FROM
            // Gif_ResourceInfo INNER JOIN Gif_HistoryInfo ON
            // Gif_ResourceInfo._data=Gif_HistoryInfo._data ORDER BY Gif_HistoryInfo.id DESC".
            // _data is qualified because both tables have that column, so a bare name would be
            // ambiguous.
            String columns = "title," + getOriginalTable() + "._data,download_state,file_type,url,icon_url";
            StringBuilder sqlString = new StringBuilder();
            sqlString.append("SELECT ").append(columns);
            sqlString.append(" FROM ").append(getOriginalTable());
            sqlString.append(" INNER JOIN ").append(getTargetTable());
            sqlString.append(" ON ");
            sqlString.append(getOriginalTable()).append("._data=").append(getTargetTable()).append("._data");
            sqlString.append(" ORDER BY ");
            // Descending history id puts the newest entry first: updateHistory's replace gives a
            // re-recorded path a fresh, higher id, so that path moves to the top.
            sqlString.append(getTargetTable()).append(".id DESC");
            cursor = db.rawQuery(sqlString.toString(), null);
            if (cursor != null) {
                // Ensure the cursor window is filled before handing the cursor out
                cursor.getCount();

                // The observer and the notification Uri together link this cursor to notifyChange:
                // a change signalled on that Uri makes mObserver force a reload.
                cursor.registerContentObserver(mObserver);
                cursor.setNotificationUri(getContext().getContentResolver(),
                        SYNC_GIF_HISTORY_SIGNAL_URI);
            }
            return cursor;
        } catch (Exception e) {
            // On failure the cursor, if one was returned, is closed with any close error ignored,
            // and the original exception is rethrown to the loader.
            if (cursor != null) {
                try {
                    if (!cursor.isClosed()) {
                        cursor.close();
                    }
                } catch (Exception ignored) {

                }
            }
            throw e;
        } finally {
            synchronized (this) {
                // Cleared in finally, so the field is reset after success and failure alike.
                mCancellationSignal = null;
            }
        }
    }

    public String getOriginalTable() {
        return mOriginalTable;
    }

    public String getTargetTable() {
        return mTargetTable;
    }

    public String[] getTargetColumns() {
        return mTargetColumns;
    }

    public static void notifyChange(Context context) {
        // A null context or resolver skips the notification without error.
        if (context != null) {
            ContentResolver resolver = context.getContentResolver();
            if (resolver != null) {
                resolver.notifyChange(SYNC_GIF_HISTORY_SIGNAL_URI, null);
            }
        }
    };

    /**
     * Gif_HistoryInfo._data is UNIQUE, so replace deletes an existing row for the same path and
     * inserts a new one. For example, a path at id 3 when the highest id is 7 becomes id 8 and
     * sorts first. Observers are notified only when a positive row id comes back, and replace
     * returns -1 on failure.
     */
    public static void updateHistory(Context context, String data) {
        SQLiteDatabase database = GifSQLiteDBHelper.getInstance(context).getWritableDatabase();
        if (database.isOpen()) {
            ContentValues values = new ContentValues(1);
            values.put("_data", data);
            long rowid = database.replace(GifSQLiteDBHelper.GIF_HISTORY_TABLE, null, values);
            if (rowid > 0L) {
                notifyChange(context);
            }
        }
    }

    public static void deleteHistory(Context context, String data) {
        SQLiteDatabase database = GifSQLiteDBHelper.getInstance(context).getWritableDatabase();
        if (database.isOpen()) {
            // Removes the row whose _data equals the argument; when nothing matches the count is 0
            // and no notification is sent.
            int count = database.delete(GifSQLiteDBHelper.GIF_HISTORY_TABLE, "(" + "_data" + "=?)", new String[]{data});

            if (count > 0) {
                notifyChange(context);
            }
        }
    }
}
