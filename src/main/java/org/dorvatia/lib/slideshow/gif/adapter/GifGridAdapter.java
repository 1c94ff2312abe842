/*
 * Shows GIF groups as rows of a RecyclerView, each row holding a ViewPager of thumbnail pages.
 * Type-0 groups get a GifGroupViewHolder whose pager gets a fresh GifPageAdapter at bind time;
 * other types get an empty holder. While the adapter is attached to a RecyclerView, its
 * DownloadReceiver listens for UPDATE_PROGRESS broadcasts, and each holder attached to the window
 * observes it. Taps go from GifPageAdapter through GifGridItemHandler, which stores currentGif and
 * currentView for the holders to update later. destroy must come last, because it recycles every
 * pager and nulls the context.
 */
package org.dorvatia.lib.slideshow.gif.adapter;

import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.slideshow.gif.DownloadInfo;

public final class GifGridAdapter extends com.andview.refreshview.recyclerview.BaseRecyclerAdapter {

    Context context;
    private List<GifGroup> groups = new ArrayList<>();


    /**
     * With 8 items per page over 4 columns, a page has 2 rows; GifGroupViewHolder uses both values
     * to size its pager height.
     */
    int columns = 4;
    int pageSize = 8;

    /**
     * Every GifGroupViewHolder ever created is kept here so destroy can free its pager's bitmaps;
     * the list is null after destroy, so no holder may be created then.
     */
    private List<GifGroupViewHolder> holders = new ArrayList<>();

    private final DownloadReceiver receiver;

    GifGridCallback listener;

    private GifItemListener itemListener = new GifGridItemHandler(this);

    /**
     * The last tapped cell and item, written by GifGridItemHandler and read by
     * GifGroupViewHolder.update. All rows share them, so only the most recent tap is tracked.
     */
    View currentView;
    DownloadInfo currentGif;

    public GifGridAdapter(Context mContext) {
        context = mContext;
        this.receiver = new DownloadReceiver(this);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View headerView) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        RecyclerView.ViewHolder holder;
        if (viewType == 0) {
            View v = LayoutInflater.from(context).inflate(R.layout.ve_view_gif_lib_item, parent, false);
            holder = new GifGroupViewHolder(this, v);
            holders.add((GifGroupViewHolder) holder);
        } else {
            holder = new EmptyViewHolder(this);
        }
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        if (holder instanceof GifGroupViewHolder) {
            GifGroupViewHolder h = (GifGroupViewHolder) holder;
            // Only ArrayList data is bound; any other data leaves a reused holder showing its
            // previous contents.
            Object d = groups.get(position).getData();
            if (d instanceof ArrayList) {
                // The old page adapter's bitmaps are freed before it is replaced, since a reused
                // holder still carries the previous row's pager.
                releasePager(h);
                GifPageAdapter pageAdapter = new GifPageAdapter(context, pageSize, columns);
                pageAdapter.setListener(itemListener);
                pageAdapter.setGifs((List<DownloadInfo>) d);
                h.pager.setAdapter(pageAdapter);
                h.pager.requestLayout();
                // Ceiling of size/8: 17 items gives 17%8=1, so 2+1=3 pages; 16 items gives 2. This
                // matches GifPageAdapter.getCount only while pageSize is 8.
                if (((List<DownloadInfo>) d).size() % 8 != 0) {
                    h.indicator.setPageCount((((List<DownloadInfo>) d).size() / 8) + 1);
                } else {
                    h.indicator.setPageCount((((List<DownloadInfo>) d).size() / 8));
                }

                h.title.setText(groups.get(position).getName());
            }
        }
    }

    private static void releasePager(GifGroupViewHolder holder) {
        if (holder != null) {
            PagerAdapter pageAdapter = holder.pager.getAdapter();
            if (pageAdapter != null && pageAdapter instanceof GifPageAdapter) {
                ((GifPageAdapter) pageAdapter).recycle();
            }
        }
    }

    @Override
    public int getAdapterItemCount() {
        return groups.size();
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // Type 0 maps to view type 0 (pager row) and any other type to 1 (empty holder), which is
        // the split onCreateViewHolder uses.
        return groups.get(position).type == 0 ? 0 : 1;
    }

    /**
     * A null list is ignored. The RecyclerView is not notified here, so the caller must trigger a
     * refresh.
     */
    public void setGroups(List<GifGroup> groups) {
        if (groups != null) {
            this.groups = groups;
        }
    }

    /**
     * Recycles the bitmaps of every holder's pager, unregisters the receiver and drops the
     * context. After this, creating holders or attaching again would hit the nulled fields.
     */
    public void destroy() {
        for (int i = 0; i < holders.size(); i++) {
            GifGroupViewHolder holder = holders.get(i);
            releasePager(holder);
        }
        holders.clear();
        holders = null;

        if (context != null) {
            LocalBroadcastManager.getInstance(context.getApplicationContext()).unregisterReceiver(receiver);
        }

        context = null;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Only holders implementing Observer (GifGroupViewHolder) are registered, so only rows in
        // the window receive progress.
        if (Observer.class.isAssignableFrom(holder.getClass())) {
            receiver.registerObserver((Observer) holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (Observer.class.isAssignableFrom(holder.getClass())) {
            receiver.unregisterObserver((Observer) holder);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Registration uses the application context's LocalBroadcastManager, the same instance
        // that onDetachedFromRecyclerView and destroy unregister from.
        IntentFilter filter = new IntentFilter("vep.intent.action.UPDATE_PROGRESS");
        if (context != null) {
            LocalBroadcastManager.getInstance(context.getApplicationContext()).registerReceiver(receiver, filter);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (context != null) {
            LocalBroadcastManager.getInstance(context.getApplicationContext()).unregisterReceiver(receiver);
        }
    }

    public void setListener(GifGridCallback listener) {
        this.listener = listener;
    }

}
