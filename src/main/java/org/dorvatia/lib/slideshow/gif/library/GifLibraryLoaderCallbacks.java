/*
 * Supplies the cursor loader for the GIF library and turns its rows into GifGroups on the
 * fragment. onCreateLoader queries Gif_ResourceInfo for valid rows that have a group, sorted by
 * group_sort. onLoadFinished rebuilds the fragment's groupNames and groups lists from the cursor
 * and then notifies the adapter. An empty or missing result shows a toast when no network is
 * available.
 */
package org.dorvatia.lib.slideshow.gif.library;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.dorvatia.lib.slideshow.db.GifSQLiteDBHelper;
import org.dorvatia.lib.slideshow.gif.DownloadInfo;
import org.dorvatia.lib.slideshow.gif.adapter.GifGroup;
import org.dorvatia.musiclibrary.loader.DatabaseMediaCursorLoader;

final class GifLibraryLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
    final GifLibraryFragment fragment;
    GifLibraryLoaderCallbacks(GifLibraryFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // A null, closed or empty cursor leaves the existing groups untouched and falls through to
        // the network check.
        if (cursor != null && !cursor.isClosed() && cursor.getCount() > 0 && cursor.moveToFirst()) {
            // The names and groups lists are reset per load, and each name first seen in this
            // load adds a new group.
            fragment.groupNames.clear();
            fragment.groups.clear();
            do {
                String name = cursor.getString(cursor.getColumnIndex("_group"));
                // Rows whose group name is null or empty are skipped.
                if (!TextUtils.isEmpty(name)) {
                    // groupNames holds the same names in the same order as groups, and the loop
                    // below finds the matching GifGroup. Example: rows with groups A, B, A give
                    // two groups, with A holding rows 1 and 3.
                    if (fragment.groupNames.contains(name)) {
                        int index = 0;
                        while (index < fragment.groups.size() && !fragment.groups.get(index)
                                .getName().equals(name)) {
                            index++;
                        }
                        // If no group carries a listed name, the row is dropped.
                        if (index < fragment.groups.size()) {
                            GifGroup g = fragment.groups.get(index);
                            List<DownloadInfo> list = (List<DownloadInfo>) g.getData();
                            if (list == null) {
                                list = new ArrayList<>();
                                g.setData(list);
                            }
                            list.add(DownloadInfo.fromCursor(cursor));
                        }
                    } else {
                        GifGroup g = new GifGroup();
                        g.setName(name);
                        fragment.groups.add(g);
                        fragment.groupNames.add(name);
                        List<DownloadInfo> list = (List<DownloadInfo>) g.getData();
                        if (list == null) {
                            list = new ArrayList<>();
                            g.setData(list);
                        }
                        list.add(DownloadInfo.fromCursor(cursor));
                    }
                }
            } while (cursor.moveToNext());
            // The cursor is owned by the loader and is not closed here.
            if (fragment.adapter != null) {
                fragment.adapter.notifyDataSetChanged();
            }
        } else {
            // Only the no-network case is reported; an empty result on a working connection shows
            // nothing.
            if (!GifLibraryFragment.isNetworkAvailable(fragment.getHostActivity())) {
                Toast.makeText(fragment.getHostActivity(), "check network", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        // Groups appear in the grid in the order each one first shows up in this group_sort
        // ordering.
        return new DatabaseMediaCursorLoader(fragment.getHostActivity(), "Gif_ResourceInfo", GifLibraryFragment.projection,
                "(_group IS NOT NULL AND valid=1)",
                null, null,
                "group_sort", GifSQLiteDBHelper.SYNC_ONLINE_GIF_SIGNAL_URI, GifSQLiteDBHelper.getInstance(fragment.getHostActivity().getApplicationContext()));
    }

    @Override
    public final void onLoaderReset(Loader<Cursor> loader) {
        // do nothing.
    }
}
