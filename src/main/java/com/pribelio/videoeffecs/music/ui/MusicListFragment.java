/*
 * Music list page built on the library's MusicSelectFragment that reads DownloadMusic through
 * MaterialsSQLHelper, so the bundled and synced entries appear sorted by title_key. newInstance2
 * stores the page's mode in the arguments, the view hides the library's add-music button, and
 * loader 0 is replaced while other loader ids fall back to the library.
 */
package com.pribelio.videoeffecs.music.ui;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribelio.videoeffecs.R;
import com.pribelio.videoeffecs.music.data.MaterialsSQLHelper;

import org.dorvatia.musiclibrary.loader.DatabaseMediaCursorLoader;
import org.dorvatia.musiclibrary.ui.MusicSelectFragment;
import org.dorvatia.musiclibrary.utils.SyncUri;

public final class MusicListFragment extends MusicSelectFragment {

    @Override
    public final void onLoadFinished(android.support.v4.content.Loader loader, Object obj) {
        // The untyped callback receives the loader's Cursor, and swapCursor puts it into the list.
        Cursor cursor = (Cursor) obj;
        super.swapCursor(loader, cursor);
    }

    public static MusicListFragment newInstance2(int musicMode) {
        Bundle bundle = new Bundle();
        bundle.putInt("music_mode", musicMode);
        MusicListFragment musicListFragment = new MusicListFragment();
        musicListFragment.setArguments(bundle);
        return musicListFragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        View btView = view.findViewById(R.id.bt_add_music);
        // The library layout must contain this id, or findViewById returns null here.
        btView.setVisibility(View.GONE);
        return view;
    }

    @Override
    public final Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        if (i == 0) {
            // Whole table with no filter, ordered by title_key so the server's sort_num values
            // decide the order.
            return new DatabaseMediaCursorLoader(getContext(), "DownloadMusic", null, null, null, null, "title_key", SyncUri.syncUri, new MaterialsSQLHelper(getContext()));
        }
        return super.onCreateLoader(i, bundle);
    }

    @Override
    public final void swapCursor(android.support.v4.content.Loader<android.database.Cursor> loader, android.database.Cursor cursor) {
        super.swapCursor(loader, cursor);
    }

    @Override
    protected final SQLiteOpenHelper createDbHelper() {
        // Returns the app helper so the library's own database work also passes through onOpen's
        // column checks.
        return new MaterialsSQLHelper(getContext());
    }
}
