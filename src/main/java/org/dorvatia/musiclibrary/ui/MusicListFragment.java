/*
 * Shows one of three music lists, chosen by the mode argument, lets the user preview and trim a
 * row, and returns the choice to the calling activity. The mode also serves as the loader id:
 * onViewCreated starts the loader, onCreateLoader builds a download-table, MediaStore or merged
 * loader, and onLoadFinished passes the cursor to the adapter. The RowBinder callbacks carry the
 * row work: bindRow records the row and starts playback, onCutChanged turns percentages into a
 * time range, and onAddClick saves the file to history. onAddClick then finishes with filePath,
 * musicTitle, startTime and endTime extras.
 */
package org.dorvatia.musiclibrary.ui;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.dorvatia.lib.musiclibrary.R;
import org.dorvatia.lib.utils.DisplayUtils;
import org.dorvatia.musiclibrary.loader.DatabaseMediaCursorLoader;
import org.dorvatia.musiclibrary.loader.MergedMediaCursorLoader;
import org.dorvatia.musiclibrary.resource.RowBinder;
import org.dorvatia.musiclibrary.resource.VepMLMusicListAdapter;
import org.dorvatia.musiclibrary.utils.AudioController;
import org.dorvatia.musiclibrary.utils.MusicDatabaseHelper;
import org.dorvatia.musiclibrary.utils.SyncUri;

/**
 * Fragment which lists music files.
 *
 * <ul>
 * <li>Downloaded: downloaded music files.</li>
 * <li>Local: media files on local storage.</li>
 * <li>Merged: history, downloaded and local music files.</li>
 * </ul>
 */
public class MusicListFragment extends Fragment implements LoaderManager.LoaderCallbacks,
        View.OnClickListener, RowBinder {
    static final String ARG_MUSIC_MODE = "music_mode";
    static final int MODE_DONWLOADED = 0;
    static final int MODE_LOCAL = 1;
    static final int MODE_MERGE = 2;
    /**
     * The last entry is the external content URI wrapped in double quotes, so it is a quoted
     * expression in the select list rather than a MediaStore column name.
     */
    static final String[] projectionWithUri = {MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.IS_MUSIC,
            "\"" + MediaStore.Audio.Media.EXTERNAL_CONTENT_URI + "\""};
    /**
     * Same columns as projectionWithUri, but ending with download_state, for queries on the
     * DownloadMusic table.
     */
    static final String[] projectionDownload = {MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.IS_MUSIC,
            "download_state"};
    /**
     * Only the file path column; the merged loader takes it alongside the full projection.
     */
    static final String[] projectionData = {MediaStore.Audio.Media.DATA};
    /**
     * Request codes that tell onActivityResult whether a result came from the system file picker
     * or from the in-app online library activity.
     */
    private static final int GET_FROM_FILE_BROWER = 1;
    private static final int GET_FROM_ACTIVITY = 2;
    protected VepMLMusicExpandableListView listView;
    private VepMLMusicListAdapter adapter;
    private SQLiteOpenHelper dbHelper;
    private int mode;
    /**
     * Selection state written by bindRow and onCutChanged and sent back by onAddClick; bindRow
     * resets endTime to the full duration.
     */
    private String filePath, musicTitle;
    private int startTime = 0, endTime = 0, duration = 0;
    //for play
    private AudioController player;
    /**
     * A single view, moved into whichever detail view bindRow receives and detached again in
     * onExpand.
     */
    private VepMLMusicPlayAnimationView animationView;
    // Which item is in play.
    private int position = AdapterView.INVALID_POSITION;

    @Override
    public void onLoadFinished(Loader loader, Object obj) {
        swapCursor(loader, (Cursor) obj);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ((VepBaseActivity) getActivity()).showProgress();
        // A missing mode argument means the merged list, and onCreateView then hides the store
        // button.
        this.mode = getArguments().getInt(ARG_MUSIC_MODE, MODE_MERGE);
        player = new AudioController();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.vep_ml_fragment_music_pager, null);
        TextView title = (TextView) view.findViewById(R.id.tv_list_title);
        TextView btnFindMusic = (TextView) view.findViewById(R.id.btn_store);
        switch (mode) {
            case MODE_DONWLOADED:
                title.setText(R.string.downloaded_music);
                btnFindMusic.setText(R.string.download_more_music);
                break;
            case MODE_LOCAL:
                title.setText(R.string.local_music);
                btnFindMusic.setText(R.string.use_other_music_finder);
                break;
            // Merged mode, and any unknown mode, hides the whole button frame, which fits onClick
            // having no merged case.
            default:
                view.findViewById(R.id.fl_button).setVisibility(View.GONE);
        }
        animationView = new VepMLMusicPlayAnimationView(getContext());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (VepMLMusicExpandableListView) view.findViewById(R.id.list_view);
        adapter = new VepMLMusicListAdapter(getContext());
        // The same lazily created helper is shared by the adapter and by the download and merged
        // loaders.
        adapter.setDbHelper(getDbHelper());
        adapter.setBinder(this);
        listView.setAdapter(adapter);
        view.findViewById(R.id.btn_store).setOnClickListener(this);
        getLoaderManager().initLoader(mode, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Loader<Cursor> cursorLoader = null;
        List<String> argList = new ArrayList<>();
        argList.add("1");
        argList.add("5000");
        // These bind is_music = 1 and duration > 5000, so only music longer than five seconds of
        // MediaStore milliseconds is listed.
        String[] dataArgs = argList.toArray(new String[2]);
        switch (id) {
            case MODE_DONWLOADED:
                String dSelection = "((is_music = ?) AND (duration > ?)" + " AND (download_state = ?))";
                argList.add("0");
                // The list now holds three items, more than the two slots of dataArgs, so toArray
                // returns a new array of "1", "5000", "0" and leaves dataArgs as it was;
                // download_state must equal 0.
                String[] downloadSelectArgs = argList.toArray(dataArgs);
                cursorLoader = new DatabaseMediaCursorLoader(getContext(),
                        "DownloadMusic",
                        projectionDownload,
                        dSelection,
                        downloadSelectArgs,
                        null,
                        MediaStore.Audio.Media._ID,
                        SyncUri.syncUri,
                        getDbHelper());
                break;
            case MODE_LOCAL:
                String lSelection = "((is_music = ?) AND (duration > ?)" + ")";
                cursorLoader = new CursorLoader(getContext(),
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        projectionWithUri,
                        lSelection,
                        dataArgs,
                        null);
                break;
            case MODE_MERGE:
                String mSelection = "((is_music = ?) AND (duration > ?)" + ")";
                // Merged mode combines MediaStore with the DownloadMusic and HistoryMusic tables
                // through the shared helper.
                cursorLoader = new MergedMediaCursorLoader(getContext(),
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        "DownloadMusic",
                        "HistoryMusic",
                        projectionWithUri,
                        projectionData,
                        mSelection,
                        dataArgs,
                        getDbHelper());
                break;
        }
        // An id outside the three modes returns null.
        return cursorLoader;
    }

    public void swapCursor(Loader<Cursor> loader, Cursor cursor) {
        adapter.setCursor(cursor);
        ((VepBaseActivity) getActivity()).dismissProgress();
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Clears the adapter's cursor so it stops using the one from the reset loader.
        adapter.setCursor(null);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_store) {
            switch (mode) {
                case MODE_LOCAL:
                    try {
                        // Asks the system content picker for any audio type; if starting it
                        // throws, for example when no app handles the request, a toast is shown
                        // instead.
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("audio/*");
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        startActivityForResult(intent, GET_FROM_FILE_BROWER);
                    } catch (Exception ex) {
                        Toast.makeText(getContext(), R.string.toast_no_folder_manager, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case MODE_DONWLOADED:
                    // The custom action is limited to this app's package, and onActivityResult
                    // forwards its RESULT_OK reply unchanged.
                    Intent intent = new Intent();
                    intent.setAction("Vep.intent.action.ONLINE_MUSIC_LIBRARY");
                    intent.setPackage(getContext().getPackageName());
                    startActivityForResult(intent, GET_FROM_ACTIVITY);
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public final void onExpand() {
        // Clears the playing row, detaches the animation view and stops playback; with position
        // invalid, onPause then has no row to click.
        position = AdapterView.INVALID_POSITION;
        ViewGroup vg = (ViewGroup) animationView.getParent();
        if (vg != null) {
            vg.removeView(animationView);
        }
        if (player.isPlaying()) {
            player.stop();
        }
    }

    @Override
    public final void onAddClick() {
        // The path is stored in HistoryMusic with replace, and the database is closed right after;
        // the merged loader is told to reload only when a row id above zero comes back.
        final SQLiteDatabase db = getDbHelper().getWritableDatabase();
        if (db.isOpen()) {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Audio.Media.DATA, filePath);
            long rowId = db.replace("HistoryMusic", null, contentValues);
            db.close();
            if (rowId > 0) {
                MergedMediaCursorLoader.notifySyncChanged(getContext());
            }
        }
        // The launching intent itself is reused as the result, so its own extras go back too, with
        // these four overwritten.
        Intent data = getActivity().getIntent();
        data.putExtra("filePath", filePath);
        data.putExtra("musicTitle", musicTitle);
        data.putExtra("startTime", startTime);
        data.putExtra("endTime", endTime);
        finishWithResult(data);
    }

    /**
     * Creates the helper once and returns the same instance afterwards; synchronized so that
     * concurrent first calls do not build two. Subclasses supply their own helper through
     * createDbHelper.
     */
    private synchronized SQLiteOpenHelper getDbHelper() {
        if (dbHelper == null) {
            dbHelper = createDbHelper();
        }
        return dbHelper;
    }

    protected SQLiteOpenHelper createDbHelper() {
        return new MusicDatabaseHelper(getContext());
    }

    @Override
    public final void onCutConfirmed() {
    }

    @Override
    // progress goes from 0 to 100, need to switch to milliseconds.
    public final void onCutChanged(int start, int end, boolean isFromUser) {
        // Example: with duration 200000 ms, start 25 and end 75 give 50000 and 150000, and the
        // player seeks to that range; integer division drops any fraction. A change not made by
        // the user pauses playback instead.
        if (isFromUser) {
            this.startTime = this.duration * start / 100;
            this.endTime = this.duration * end / 100;
            player.seekTo(this.startTime, this.endTime);
        } else {
            player.pause();
        }
    }

    @Override
    public final void bindRow(final int position, String title, String filePath, int duration,
            ViewGroup detailView) {
        // Records the row that onAddClick returns and that onPause clicks; endTime goes back to
        // the full duration.
        this.position = position;
        this.musicTitle = title;
        this.filePath = filePath;
        this.endTime = this.duration = duration;
        // The animation view is moved only when this detail view lacks it; it is first removed
        // from any old parent, because addView throws for a view that already has one.
        if (detailView != null && detailView.indexOfChild(animationView) < 0) {
            // Fills the detail view, centred vertically at the left, with 5 dp and 3 dp margins
            // converted to pixels.
            ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ((FrameLayout.LayoutParams) lp).gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            ((FrameLayout.LayoutParams) lp).leftMargin = DisplayUtils.dpToPx(getContext(),
                    5.0F);
            ((FrameLayout.LayoutParams) lp).topMargin = DisplayUtils.dpToPx(getContext(),
                    3.0F);
            ViewGroup vg = (ViewGroup) animationView.getParent();
            if (vg != null) {
                vg.removeView(animationView);
            }
            detailView.addView(animationView, lp);
        }
        // Playback is prepared on every bind, even when the animation view was already in place.
        player.prepare(getContext(), filePath, duration);
        player.scheduleLoop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clicks the row recorded by bindRow through the list's item click path; the null check
        // covers calls made before onViewCreated has set listView, which setUserVisibleHint can
        // cause.
        if (listView != null && position != AdapterView.INVALID_POSITION) {
            listView.performItemClick(null, position, 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player created in onCreate.
        player.release();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful picker result is read here; a successful online library result goes
        // straight to finishWithResult, and anything else goes to the base class.
        if (requestCode != GET_FROM_FILE_BROWER || resultCode != Activity.RESULT_OK) {
            if (requestCode == GET_FROM_ACTIVITY && resultCode == Activity.RESULT_OK) {
                finishWithResult(data);
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        } else if (data != null && data.getData() != null) {
            // A file chosen in another app is returned whole, like an added row with no cut.
            Cursor cursor = getContext().getContentResolver().query(data.getData(),
                    new String[]{MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DURATION},
                    null, null, null);
            // Columns are read by index in projection order: path, title, duration. Only the first
            // row is used, and the cursor is closed whether or not it had a row.
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    Intent result = getActivity().getIntent();
                    result.putExtra("filePath", cursor.getString(0));
                    result.putExtra("musicTitle", cursor.getString(1));
                    result.putExtra("startTime", 0);
                    result.putExtra("endTime", cursor.getInt(2));
                    finishWithResult(result);
                }
                cursor.close();
            }
        }
    }

    protected final void finishWithResult(Intent data) {
        // Sets RESULT_OK with the given intent and finishes the host activity.
        getActivity().setResult(Activity.RESULT_OK, data);
        new StringBuilder("setResult: ").append(data.getStringExtra("filePath")).append(", start: ").append(data.getIntExtra("startTime", 0)).append(", end: ").append(data.getIntExtra("endTime", 0));
        getActivity().finish();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility changes call onResume and onPause directly, so hiding the page also runs the
        // row click in onPause.
        if (isVisibleToUser) {
            onResume();
        } else {
            onPause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the adapter from the list whose view is being torn down.
        listView.setAdapter(null);
    }
}
