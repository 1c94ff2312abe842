package com.andview.refreshview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

/**
 * Stand-in for the XRefreshView library (not served): a container around a RecyclerView that asks
 * its listener for more items when the list is scrolled to its end, and shows the adapter's footer
 * as loading or complete. Pull-down refresh is not drawn.
 */
public class XRefreshView extends LinearLayout {
    public static boolean logEnabled = true;

    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private boolean autoLoadMore = true;
    private boolean recyclerViewPullUp = true;
    private boolean loading;
    private boolean loadComplete;
    private XRefreshViewListener listener;
    private RecyclerView recyclerView;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    public void enableRecyclerViewPullUp(boolean enable) {
        recyclerViewPullUp = enable;
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    /** Ends the current load; the next scroll to the end loads again. */
    public void stopLoadMore() {
        loading = false;
        updateFooter();
    }

    /** With true, nothing more is loaded and the footer says so. */
    public void setLoadComplete(boolean complete) {
        loadComplete = complete;
        loading = false;
        updateFooter();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            recyclerView = (RecyclerView) child;
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    if (!rv.canScrollVertically(1)) {
                        loadMore();
                    }
                }
            });
        }
    }

    /** Asks the listener for more items unless loading is off, running or complete. */
    void loadMore() {
        if (listener == null || !pullLoadEnable || !autoLoadMore || !recyclerViewPullUp || loading || loadComplete) {
            return;
        }
        loading = true;
        if (logEnabled) {
            Log.d("XRefreshView", "load more");
        }
        updateFooter();
        listener.onLoadMore(true);
    }

    private void updateFooter() {
        if (recyclerView != null && recyclerView.getAdapter() instanceof BaseRecyclerAdapter) {
            View footer = ((BaseRecyclerAdapter) recyclerView.getAdapter()).getCustomLoadMoreView();
            if (footer instanceof XRefreshViewFooter) {
                ((XRefreshViewFooter) footer).setState(loading, loadComplete);
            }
        }
    }

    public interface XRefreshViewListener {
        void onRefresh(boolean isPullDown);

        void onLoadMore(boolean isSilence);
    }

    public static class SimpleXRefreshListener implements XRefreshViewListener {
        @Override
        public void onRefresh(boolean isPullDown) {
        }

        @Override
        public void onLoadMore(boolean isSilence) {
        }
    }
}
