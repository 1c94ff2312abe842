/*
 * Reads the stored _data paths from a history table and queries the content provider for rows
 * matching any of them. It then appends a raw join of the media table with the history table,
 * ordered by history id descending, and combines both in a MergeCursor. Cursors share one
 * ForceLoadContentObserver, and notifySyncChanged notifies the sync URI that the database cursors
 * watch, which forces a reload. A CancellationSignal exists only while loadInBackground runs.
 */
package org.dorvatia.musiclibrary.loader;

import android.content.Context;
import android.database.Cursor;
import android.database.MergeCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.support.v4.content.ContentResolverCompat;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.os.CancellationSignal;
import android.support.v4.os.OperationCanceledException;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the provider rows whose paths are listed in the history table, followed by the
 * rows of the media table joined with the history table.
 */
public final class MergedMediaCursorLoader
extends CursorLoader {

    private String mediaTable;

    private String historyTable;

    private String[] projection;
    
    private static final Uri syncUri = Uri.parse("content://org.supervideo.c.musiclibrary.history/SYNC_SIGNAL");
    
    public MergedMediaCursorLoader(Context context, Uri uri, String table, String history, String[] columns, String[] historyColumns, 
            String select, String[] selectionArgs, SQLiteOpenHelper dbHelper) {
        // The provider query in querySyncedFiles reuses this projection and the sort order, which
        // is null here, but builds its own selection and arguments.
        super(context, uri, columns, select, selectionArgs, null);
        this.mediaTable = table;
        this.historyTable = history;
        this.projection = historyColumns;
        this.dbHelper = dbHelper;
    }

    @Override
    public final Cursor loadInBackground() {
        synchronized (this) {
            if (isLoadInBackgroundCanceled()) {
                throw new OperationCanceledException();
            }
            // The signal is created under the lock after the cancel check and passed to the
            // provider query. The finally block clears it whatever the outcome.
            cancellationSignal = new CancellationSignal();
        }
        Cursor cursor;
        try {
            Cursor synced = querySyncedFiles();
            try {
                // synced may be null when the history yields no path, and MergeCursor skips null
                // entries. If the join throws, synced is closed so it is not left open.
                cursor = new MergeCursor(new Cursor[] { synced, queryJoinedMedia() });
            } catch (RuntimeException e) {
                if (synced != null && !synced.isClosed()) {
                    synced.close();
                }
                throw e;
            }
        } finally {
            synchronized (this) {
                cancellationSignal = null;
            }
        }
        return cursor;
    } 
    
    private Cursor queryJoinedMedia() {
        // The join keeps only media rows whose _data path appears in the history. SELECT * returns
        // the columns of both tables, with the highest history id first.
        String select = "SELECT * FROM " + mediaTable + " INNER JOIN " + historyTable + " ON " + mediaTable + "._data=" + historyTable + "._data ORDER BY " +
                 historyTable + ".id DESC";
        Cursor cursor = null;
        try {
            SQLiteDatabase database = dbHelper.getReadableDatabase();
            
            cursor = database.rawQuery(select, null);
            if (cursor != null) {
                // Ensure the cursor window is filled.
                cursor.getCount();
                cursor.registerContentObserver(forceLoadObserver);
                // Binding the cursor to the sync URI lets notifySyncChanged force a reload of this
                // part.
                cursor.setNotificationUri(getContext().getContentResolver(), syncUri);
            }
        } catch (RuntimeException e) {
            try {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            } catch (Exception x) {
            }
            throw e;
        }
        return cursor;
    }

    private Cursor querySyncedFiles() {
        String calculatedSelection = null;
        Cursor cursor = dbHelper.getReadableDatabase().query(historyTable, projection /*columns to result*/, null /* selection */, null, null, null, null);
        List<String> filelist = new ArrayList<String>();
        String[] selectionArgs = null;
        if (cursor != null && cursor.moveToFirst()) {
            // move to first entry to get the data Column Index.
            int dataIndex = cursor.getColumnIndex("_data");
            String first = cursor.getString(dataIndex);
            // If the first row's path is null or empty, no provider query is made. Empty paths in
            // later rows are simply skipped.
            if (first != null && !TextUtils.isEmpty(first)) {
                try {
                    selectionArgs = new String[cursor.getCount()];
                    cursor.registerContentObserver(forceLoadObserver);
                    cursor.setNotificationUri(getContext().getContentResolver(), syncUri);
                    // One LIKE clause is added per history row with a path. For three rows this
                    // gives "(_data LIKE ?) OR (_data LIKE ?) OR (_data LIKE ?)".
                    calculatedSelection = "(_data LIKE ?)";
                    filelist.add(first);
                    while (cursor.moveToNext()) {
                        String add = cursor.getString(dataIndex);
                        if (add != null && !TextUtils.isEmpty(add)) {
                            calculatedSelection += " OR (_data LIKE ?)";
                            filelist.add(add);
                        }
                    }
                    if (filelist.size() > 0) {
                        // The argument count always matches the number of LIKE clauses. For three
                        // rows where the second path is empty, the selection has two clauses and
                        // two arguments.
                        selectionArgs = filelist.toArray(new String[filelist.size()]);
                    }
                } catch (Exception e) {
                    // Any failure while collecting paths closes the history cursor and yields
                    // null, which the MergeCursor skips.
                    cursor.close();
                    return null;
                }
                cursor.close();
                cursor = null;
                try {
                    // Query the content provider for the paths collected from the history table.
                    cursor = ContentResolverCompat.query(getContext().getContentResolver(), getUri(), getProjection(), calculatedSelection, 
                            selectionArgs, getSortOrder(), cancellationSignal);
                    // The provider cursor gets the shared force-load observer, but no notification
                    // URI is set on it here.
                    if (cursor != null) {
                        cursor.getCount();
                        cursor.registerContentObserver(forceLoadObserver);
                   }
                } catch (RuntimeException e) {
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                    throw e;
                }
            } else {
                // no more to check: ensure the cursor is closed and return null.
                cursor.close();
                cursor = null;
            }
        }
        return cursor;
    }

    // Forces a reload when one of the registered cursors changes.
    final Loader<Cursor>.ForceLoadContentObserver forceLoadObserver = new ForceLoadContentObserver();

    CancellationSignal cancellationSignal;

    private final SQLiteOpenHelper dbHelper;

    /**
     * Notifies the sync URI that the history and join cursors are bound to, so the observers of
     * loaders holding those cursors force a reload.
     */
    public static void notifySyncChanged(final Context ctx) {
        ctx.getContentResolver().notifyChange(syncUri, null);
    }
}
