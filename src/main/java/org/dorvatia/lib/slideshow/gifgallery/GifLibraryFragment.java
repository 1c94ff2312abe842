/*
 * The downloaded-GIF page. In its default mode it lists rows with download_state 0; otherwise it
 * reads through HistoryCursorLoader. Choosing the manage menu item toggles delete mode in the
 * adapter. In that mode a tap removes an item that is neither protected nor listed in the intent's
 * "used" paths, and the disk and database work goes to a single-thread executor. Outside manage
 * mode, tapping a downloaded item either opens a selector activity and finishes, when opened from
 * home, or returns the GIF's path, type and name as the activity result.
 */
package org.dorvatia.lib.slideshow.gifgallery;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.slideshow.activity.SsGifLibraryActivity;
import org.dorvatia.lib.slideshow.db.GifSQLiteDBHelper;
import org.dorvatia.lib.slideshow.db.HistoryCursorLoader;
import org.dorvatia.lib.slideshow.gif.DownloadInfo;
import org.dorvatia.lib.videoeditor.activity.VeBottomTypes;
import org.dorvatia.lib.videoeditor.activity.VeTemplateMultiVideoSelectorActivity;
import org.dorvatia.musiclibrary.loader.DatabaseMediaCursorLoader;

public final class GifLibraryFragment extends BaseGifFragment {
    /**
     * A single thread runs queued deletions one at a time, in the order they were tapped.
     */
    private Executor executor;
    /**
     * Paths from the activity intent's "used" extra; these can't be deleted. May be null.
     */
    private String[] usedPaths;
    private GifDownloadAdapter downloadAdapter;
    /**
     * Mirrors the adapter's delete mode and changes only through the menu item.
     */
    private boolean manageMode;
    private boolean fromHome = false;
    private int loadMode;
    /**
     * restartLoader increments this, so each restart uses a new loader id after the base
     * fragment's 0.
     */
    private int loaderId = 0;
    public GifLibraryFragment() {
        this.executor = Executors.newSingleThreadExecutor();
    }

    @Override
    protected final ItemListAdapter getAdapter() {
        return getDownloadAdapter();
    }

    public static GifLibraryFragment newInstance(boolean isFromHome) {
        Bundle bundle = new Bundle();
        // newInstance always selects mode 0: the downloaded query with the manage menu.
        bundle.putInt("load_mode", 0);
        bundle.putBoolean("is_from_home", isFromHome);
        GifLibraryFragment fragment = new GifLibraryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.loadMode = this.getArguments().getInt("load_mode", 0);
        // Only the downloaded list offers the manage menu.
        if (this.loadMode == 0) {
            this.setHasOptionsMenu(true);
        }

        this.usedPaths = this.getActivity().getIntent().getStringArrayExtra("used");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Queued deletions still run; the worker thread ends once they are done.
        if (this.executor instanceof ExecutorService) {
            ((ExecutorService) this.executor).shutdown();
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Read here, before any tap can happen, and used by onItemTapped.
        this.fromHome = this.getArguments().getBoolean("is_from_home", false);
        return view;
    }

    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle args) {
        CursorLoader loader;
        // args is the fragment's arguments bundle, which both initLoader calls pass.
        int loadMode = args.getInt("load_mode", 0);
        if (loadMode == 0) {
            // Selects only rows whose download_state is 0. The loader is also given the URI that
            // onActivityResult notifies on cancel.
            String[] selectionArgs = new String[]{"0"};
            loader = new DatabaseMediaCursorLoader(this.getContext(),
                    "Gif_ResourceInfo", null, "(download_state = ?)",
                    selectionArgs, null, null,
                    GifSQLiteDBHelper.SYNC_ONLINE_GIF_SIGNAL_URI, GifSQLiteDBHelper.getInstance(this.getContext()));
        } else {
            loader = new HistoryCursorLoader(this.getContext(), null,
                    "Gif_ResourceInfo", "Gif_HistoryInfo", null, null, null, null,
                    null);
        }

        return loader;
    }

    @Override
    public final void onItemTapped(int position) {
        if (manageMode) {
            // Protected items get a hint telling the user to leave manage mode.
            if (position < org.dorvatia.lib.slideshow.utils.SlideShowState.sharedIndex) {
                Toast.makeText(this.getContext(), R.string.hint_quit_management_mode, Toast.LENGTH_SHORT).show();
            } else if (this.downloadAdapter != null) {
                DownloadInfo item = (DownloadInfo) this.downloadAdapter.getItem(position);
                // getItem returns null for any index out of range.
                if (item == null) {
                    return;
                }
                String localPath = item.getLocalPath();

                boolean used = false;

                if (this.usedPaths != null) {
                    // Linear scan of the used paths. TextUtils.equals treats two nulls as equal,
                    // so a null local path matches a null entry.
                    for (String used_path : this.usedPaths) {
                        if (TextUtils.equals(used_path, localPath)) {
                            used = true;
                            break;
                        }
                    }
                }

                if (used) {
                    Toast.makeText(this.getContext(), R.string.hint_material_used, Toast.LENGTH_SHORT).show();
                } else {
                    // The item leaves the grid at once; the file and database work then runs on
                    // the executor.
                    downloadAdapter.removeItem(position);
                    executor.execute(new DeleteFileRunnable(this, localPath));
                }
            }
        } else {
            DownloadInfo item = (DownloadInfo) this.getDownloadAdapter().getItem(position);
            if (item != null && item.getDownloadState() == 0) {
                // From home, the GIF is handed to a selector activity and this activity finishes;
                // otherwise the choice goes back to the caller as the result.
                if (fromHome) {
                    Intent it;
                    if (getActivity() != null && getActivity() instanceof SsGifLibraryActivity) {
                        SsGifLibraryActivity activity = (SsGifLibraryActivity) getActivity();
                        // SsGifLibraryActivity chooses the selector class; any other host falls
                        // back to VeTemplateMultiVideoSelectorActivity.
                        it = new Intent(getActivity(), activity.getSelectorClass());
                    } else {
                        it = new Intent(getActivity(), VeTemplateMultiVideoSelectorActivity.class);
                    }
                    it.putExtra("menu_mode", 2);
                    it.putExtra("bottom_type", VeBottomTypes.GIF - 1);
                    it.putExtra("fileType", item.getFileType());
                    it.putExtra("filePath", item.getLocalPath());
                    startActivity(it);
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                } else {
                    // Records the pick in history and, unlike the base version, also returns the
                    // label as "fileName".
                    HistoryCursorLoader.updateHistory(this.getContext(), item.getLocalPath());
                    Intent intent = this.getActivity().getIntent();
                    intent.putExtra("filePath", item.getLocalPath());
                    intent.putExtra("fileType", item.getFileType());
                    intent.putExtra("fileName", item.getLabel());
                    this.finishWithResult(intent);
                }
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful result for request code 1 is passed straight on as this activity's result.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            Intent result = data;
            this.finishWithResult(result);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // A cancel notifies the URI that was given to the downloaded-list loader.
            this.getContext().getContentResolver().notifyChange(GifSQLiteDBHelper.SYNC_ONLINE_GIF_SIGNAL_URI, null);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private GifDownloadAdapter getDownloadAdapter() {
        if (this.downloadAdapter == null) {
            this.downloadAdapter = new GifDownloadAdapter();
        }

        return this.downloadAdapter;
    }

    public final void restartLoader() {
        // LoaderManager is used only while the fragment is attached.
        if (this.isAdded()) {
            getLoaderManager().destroyLoader(loaderId);
            // The old loader is destroyed and a new one is started under the next id, for example
            // 0, then 1, then 2.
            getLoaderManager().initLoader(++loaderId, getArguments(), this);
        }
    }

    @Override
    public final void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.menu_manage, menu);
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        boolean consumed = false;
        if (item.getItemId() == R.id.archive) {
            consumed = true;
            // With no adapter yet, the item is still consumed but manage mode stays unchanged.
            if (this.downloadAdapter != null) {
                this.manageMode = this.downloadAdapter.toggleDeleteMode();
            }
        }

        if (!consumed) {
            consumed = super.onOptionsItemSelected(item);
        }

        return consumed;
    }
}
