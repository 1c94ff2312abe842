/*
 * Shows a three-column staggered grid of GIF entries read from a loader's cursor, filled in pages
 * of 25. onViewCreated sets up the grid, the pull-up footer and RefreshListener, shows progress
 * and starts loader 0 with the fragment's arguments. onLoadFinished stores the cursor and posts
 * one InsertItemRunnable per row of the first page to the main thread. Later pages come from
 * LoadMoreRunnable, which reads the same cursor field. The grid, the footer setup and the
 * runnables each call getAdapter, so the code relies on it returning the same adapter every time.
 */
package org.dorvatia.lib.slideshow.gifgallery;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;

import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.slideshow.db.HistoryCursorLoader;
import org.dorvatia.lib.slideshow.gif.DownloadInfo;
import org.dorvatia.musiclibrary.ui.VepBaseActivity;

public abstract class BaseGifFragment<T extends ItemListAdapter<DownloadInfo, ItemViewHolder>> extends Fragment implements LoaderCallbacks, OnItemTapListener {

    protected XRefreshView refreshView;
    /**
     * Package-private so LoadMoreRunnable can page through it; null before the first load and
     * after a reset or destroy.
     */
    Cursor cursor;
    private RecyclerView recyclerView;

    protected abstract T getAdapter();

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The callbacks are raw-typed, so the loader result arrives as Object.
        Cursor cursor = (Cursor) data;
        // A different old cursor is closed before the new one is stored. LoadMoreRunnable always reads
        // whichever cursor is held in this field.
        if (this.cursor != null && this.cursor != cursor) {
            this.cursor.close();
        }

        this.cursor = cursor;
        // A null or closed cursor adds no items, and the progress shown in onViewCreated is not
        // dismissed.
        if (this.cursor != null && !this.cursor.isClosed()) {
            new StringBuilder("onLoadFinished: ").append(this.cursor.getCount());
            if (this.cursor != null && cursor.moveToFirst()) {
                // The count is at least 25 or the current adapter size, capped at the cursor's row
                // count. With 50 items shown and 60 rows it is min(max(25, 50), 60) = 50, so a
                // reload refreshes every visible item instead of cutting back to 25. With 10 rows
                // it is 10.
                int total = Math.min(Math.max(25, this.getAdapter().getAdapterItemCount()), cursor.getCount());
                // The adapter is only changed on the main thread, and only after this callback
                // returns.
                Handler handler = new Handler(Looper.getMainLooper());
                for (int i = 0; i < total; i++) {
                    DownloadInfo item = DownloadInfo.fromCursor(cursor);
                    // InsertItemRunnable replaces the item at i if it exists and appends it
                    // otherwise.
                    handler.post(new InsertItemRunnable(this, i, item));

                    cursor.moveToNext();
                }

                // total is below 25 only when the cursor has fewer than 25 rows, so nothing is
                // left for load-more and the footer is marked complete.
                if (total < 25) {
                    handler.post(new FinishLoadRunnable(this));
                }
            }

            ((VepBaseActivity)getActivity()).dismissProgress();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params come from the container that
        // attaches it.
        View view = inflater.inflate(R.layout.ve_fragment_gif_library, null);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.rv_gif_library);
        this.refreshView = (XRefreshView) view.findViewById(R.id.xrefreshview);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Only pull-up paging is used; pull-down refresh stays off.
        this.refreshView.setPullRefreshEnable(false);
        this.refreshView.setPullLoadEnable(true);
        this.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        this.recyclerView.setHasFixedSize(true);
        // The same dimension is used by ItemViewHolder to size each cell.
        int space = (int) getResources().getDimension(R.dimen.adapter_gif_item_padding);
        this.recyclerView.addItemDecoration(new SpaceItemDecoration(space));
        this.recyclerView.setAdapter(this.getAdapter());
        this.recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(this.getContext(), this));
        this.refreshView.setAutoLoadMore(true);
        this.refreshView.enableRecyclerViewPullUp(true);

        this.getAdapter().setCustomLoadMoreView(new XRefreshViewFooter(this.getContext()));
        this.refreshView.setXRefreshViewListener(new RefreshListener(this));
        ((VepBaseActivity)getActivity()).showProgress();
        // The arguments bundle becomes onCreateLoader's args; the progress shown just before is
        // dismissed in onLoadFinished.
        getLoaderManager().initLoader(0, getArguments(), this);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // The cursor is dropped here without being closed; LoadMoreRunnable then does nothing,
        // because it checks for null.
        this.cursor = null;
    }

    @Override
    public void onItemTapped(int position) {
        DownloadInfo item = this.getAdapter().getItem(position);
        if (item != null) {
            // Only items with download state 0 return a result, which is the same state the
            // downloaded-list query selects.
            if (item.getDownloadState() == 0) {
                HistoryCursorLoader.updateHistory(this.getContext(), item.getLocalPath());
                // The launching intent itself is reused as the result, with the path and type
                // added.
                Intent intent = this.getActivity().getIntent();
                intent.putExtra("filePath", item.getLocalPath());
                intent.putExtra("fileType", item.getFileType());
                finishWithResult(intent);
            }
        }
    }

    protected final void finishWithResult(Intent data) {
        // -1 is Activity.RESULT_OK.
        this.getActivity().setResult(-1, data);
        this.getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // During a configuration change the cursor is left open.
        if (this.cursor != null && !this.cursor.isClosed()
                && (getActivity() == null || !getActivity().isChangingConfigurations())) {
            this.cursor.close();
        }

        this.cursor = null;

        if (this.recyclerView != null) {
            // Detaching the adapter releases the grid's hold on its views.
            this.recyclerView.setAdapter(null);
        }
    }
}
