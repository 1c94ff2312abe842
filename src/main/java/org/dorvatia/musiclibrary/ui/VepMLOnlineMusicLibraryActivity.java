/*
 * Shows online music pages titled by album. After the base setup it selects the first tab, shows a
 * progress indicator and starts loader 0, which queries album values from the DownloadMusic table.
 * onLoadFinished turns the rows into page titles and hides the progress indicator, and
 * onLoaderReset clears the titles. createPagerAdapter keeps its StringPagerAdapter so both
 * callbacks can update it.
 */
package org.dorvatia.musiclibrary.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.PagerAdapter;

import org.dorvatia.lib.musiclibrary.R;
import org.dorvatia.musiclibrary.loader.DatabaseMediaCursorLoader;
import org.dorvatia.musiclibrary.resource.StringPagerAdapter;
import org.dorvatia.musiclibrary.utils.MusicDatabaseHelper;
import org.dorvatia.musiclibrary.utils.SyncUri;

public class VepMLOnlineMusicLibraryActivity extends VepMLMusicLibraryActivity implements LoaderManager.LoaderCallbacks {
    private StringPagerAdapter pagerAdapter;

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        Cursor cursor = (Cursor) data;
        String[] albums = null;
        // An empty cursor leaves the titles null. Otherwise one title per row is read from the
        // album column; if moveToFirst fails, the array stays full of nulls.
        if (cursor.getCount() > 0) {
            albums = new String[cursor.getCount()];
            if (cursor.moveToFirst()) {
                int i = 0;
                while (i < albums.length) {
                    albums[i] = cursor.getString(cursor.getColumnIndex("album"));
                    cursor.moveToNext();
                    i++;
                }
            }
        }
        this.pagerAdapter.setTitles(albums);
        dismissProgress();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectTab(0);
        showProgress();
        getSupportLoaderManager().initLoader(0, null, this);
    }

    @Override
    protected final CharSequence getToolbarTitle() {
        setTitle(R.string.online_music_title);
        return getTitle();
    }

    @Override
    protected final PagerAdapter createPagerAdapter() {
        this.pagerAdapter = new StringPagerAdapter(getSupportFragmentManager());
        return this.pagerAdapter;
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // Selects the album column for rows whose _id is greater than 0.
        return new DatabaseMediaCursorLoader(this, "DownloadMusic", new String[]{"album"}, "(_id > ?)", new String[]{"0"}, "album", "id", SyncUri.syncUri, new MusicDatabaseHelper(this));
    }

    @Override
    public void onLoaderReset(Loader loader) {
        this.pagerAdapter.setTitles(null);
    }
}
