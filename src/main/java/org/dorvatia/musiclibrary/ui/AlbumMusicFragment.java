/*
 * Lists the download table rows whose album equals the name given to newInstance, and reuses the
 * parent fragment's list, playback and result handling.
 */
package org.dorvatia.musiclibrary.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.content.Loader;

import org.dorvatia.musiclibrary.loader.DatabaseMediaCursorLoader;
import org.dorvatia.musiclibrary.utils.MusicDatabaseHelper;
import org.dorvatia.musiclibrary.utils.SyncUri;

/**
 * Fragment which lists the downloaded music files in one album.
 */
public final class AlbumMusicFragment extends MusicListFragment {
    /**
     * No mode argument is stored, so the parent falls back to MODE_MERGE: the store button is
     * hidden, and that mode becomes the loader id, which onCreateLoader below ignores.
     */
    public static AlbumMusicFragment newInstance(String albumName) {
        AlbumMusicFragment fragment = new AlbumMusicFragment();
        Bundle args = new Bundle();
        args.putString("album_key", albumName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The album name is matched exactly.
        String selection = "(album = ?)";
        final String album = getArguments().getString("album_key");
        String[] dataArgs = new String[]{album};
        // Unlike the parent's downloaded mode, no is_music, duration or download_state filter
        // applies, and a new MusicDatabaseHelper is passed instead of the parent's cached helper.
        return new DatabaseMediaCursorLoader(getContext(),
                "DownloadMusic",
                projectionDownload,
                selection,
                dataArgs,
                null,
                "id",
                SyncUri.syncUri,
                new MusicDatabaseHelper(getContext()));
    }
}
