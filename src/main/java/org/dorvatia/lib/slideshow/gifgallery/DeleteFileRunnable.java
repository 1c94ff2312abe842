/*
 * Deletes one GIF off the UI thread: it removes the file, then updates the resource table and
 * drops the path from the history. Rows that have a url are kept but reset: _data is cleared and
 * download_state is set to 2. Rows without a url are deleted. GifLibraryFragment queues it on its
 * single-thread executor after removing the item from the grid.
 */
package org.dorvatia.lib.slideshow.gifgallery;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import org.dorvatia.lib.slideshow.db.GifSQLiteDBHelper;
import org.dorvatia.lib.slideshow.db.HistoryCursorLoader;

final class DeleteFileRunnable implements Runnable {
    final GifLibraryFragment fragment;
    final String path;
    DeleteFileRunnable(GifLibraryFragment fragment, String path) {
        this.fragment = fragment;
        this.path = path;
    }

    @Override
    public final void run() {
        // The result of the delete is ignored, and the database is updated even when the file was
        // already gone.
        File file = new File(this.path);
        if (file.exists()) {
            file.delete();
        }

        GifSQLiteDBHelper instance = GifSQLiteDBHelper.getInstance(this.fragment.getContext());
        SQLiteDatabase database = instance.getWritableDatabase();
        if (database.isOpen()) {
            // Looks for a row with this path that also has a url, which marks it as a resource
            // that can be downloaded again.
            Cursor cursor = database.rawQuery("SELECT * FROM Gif_ResourceInfo WHERE (url IS NOT NULL AND _data=?)",
                    new String[]{this.path});

            try {
                // Online resources are reset to not downloaded, local ones are removed
                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    ContentValues cv = new ContentValues();
                    cv.putNull("_data");
                    // With download_state 2 the row no longer matches the downloaded list's filter
                    // on state 0.
                    cv.put("download_state", Integer.valueOf(2));
                    database.update("Gif_ResourceInfo", cv, "(_data=?)", new String[]{this.path});
                } else {
                    database.delete("Gif_ResourceInfo", "(_data=?)", new String[]{this.path});
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                // The database and helper stay open: they are the shared helper's, which the list
                // loader queries too.
            }
        }

        // The history entry is removed even if the database could not be opened.
        HistoryCursorLoader.deleteHistory(this.fragment.getContext(), this.path);
    }
}
