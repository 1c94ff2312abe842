/*
 * Cursor loader that reads a SQLite table through the given SQLiteOpenHelper and, once a content
 * URI is set on the loader, puts the content provider rows first in a MergeCursor. The table
 * cursor is watched by a ForceLoadContentObserver and bound to the given notification URI, so a
 * change there forces a reload. Cursors already opened are closed before a failure is rethrown.
 */
package org.dorvatia.musiclibrary.loader;

import android.content.Context;
import android.database.Cursor;
import android.database.MergeCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.os.OperationCanceledException;

/**
 * Loads rows of a database table, merged after the content provider rows when a URI is set.
 */
public final class DatabaseMediaCursorLoader 
extends CursorLoader {
    
    
    public DatabaseMediaCursorLoader(Context context, String tableName, String[] projection, String selection, String[] selectionArgs, String groupBy, String sortOrder, 
            final Uri notificationUri, SQLiteOpenHelper dbHelper) {
        // A null URI is passed, so the content provider is only queried once a URI has been set.
        super(context, null, projection, selection /*select*/, selectionArgs, sortOrder);
        table = tableName;
        this.groupBy = groupBy;
        forceLoadObserver = new ForceLoadContentObserver();
        this.notifyUri = notificationUri;
        this.dbHelper = dbHelper;
    }

    @Override
    public final Cursor loadInBackground() {
        // The constructor passes a null URI, so the provider is queried only after a URI has been
        // set with setUri.
        Cursor mediaCursor = (getUri() != null) ? super.loadInBackground() : null;
        
        Cursor resultCursor;
        try {
            // The check runs after the provider query, so a cancel issued in the meantime stops
            // the load before the database is opened, and the catch block closes the provider
            // cursor.
            synchronized (this) {
                if (isLoadInBackgroundCanceled()) {
                    throw new OperationCanceledException();
                }
            }
            SQLiteDatabase database = dbHelper.getReadableDatabase();
            resultCursor = database.query(table, getProjection() /* Column names to return per result */, getSelection() /* select */, getSelectionArgs(),  
                    groupBy /* group by */, null /* having */, getSortOrder() /* sort */);
        } catch (RuntimeException e) {
            if (mediaCursor != null) {
                mediaCursor.close();
            }
            throw e;
        }
        
        if (resultCursor != null && !resultCursor.isClosed()) {
            // Ensure the cursor window is filled.
            try {
                // If filling the window, registering the observer or setting the notification URI
                // fails, both cursors are closed before the exception is rethrown.
                resultCursor.getCount();
                resultCursor.registerContentObserver(forceLoadObserver);
                resultCursor.setNotificationUri(getContext().getContentResolver(), notifyUri);
            } catch (RuntimeException e) {
                resultCursor.close();
                if (mediaCursor != null) {
                    mediaCursor.close();
                }
                throw e;
            }
        }
        // With no provider cursor the table cursor is returned unchanged; otherwise the provider
        // rows come first and the table rows follow.
        return mediaCursor != null ? new MergeCursor(new Cursor[] {mediaCursor, resultCursor}) : resultCursor;
    }
    
    final Loader<Cursor>.ForceLoadContentObserver forceLoadObserver;
    
    private String table;
    
    private String groupBy;

    private final Uri notifyUri;
    
    private final SQLiteOpenHelper dbHelper;
}
