/*
 * Turns RecyclerView scroll events into VideoScrollCallback calls on a VideoRecyclerView. Dragging
 * sets the view's scroll lock and reports a start, and coming to rest clears it and reports a
 * stop. While the lock is set, each scroll step reports a position.
 */
package com.pribelio.videoeffecs.ui;

import android.support.v7.widget.RecyclerView;

public final class VideoScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Must be attached to a VideoRecyclerView, or the cast throws ClassCastException.
        VideoRecyclerView videoRecyclerView = (VideoRecyclerView) recyclerView;
        switch (newState) {
            // State 0 is idle and 1 is dragging; settling after a fling (state 2) keeps the lock,
            // so a fling keeps reporting until the list comes to rest.
            case 0:
                videoRecyclerView.setScrollLocked(false);
                if (videoRecyclerView.getScrollListener() != null) {
                    videoRecyclerView.getScrollListener().onScrollStopped();
                    return;
                }
                return;
            case 1:
                videoRecyclerView.setScrollLocked(true);
                if (videoRecyclerView.getScrollListener() != null) {
                    videoRecyclerView.getScrollListener().onScrollStarted();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        VideoRecyclerView videoRecyclerView = (VideoRecyclerView) recyclerView;
        if (videoRecyclerView.isScrollLocked() && videoRecyclerView.getScrollListener() != null) {
            VideoScrollCallback callback = videoRecyclerView.getScrollListener();
            // The value passed as the position is the view's getTotalDuration(), read again on
            // every step.
            int duration = videoRecyclerView.getTotalDuration();
            recyclerView.getScrollState();
            callback.onScrollPosition(duration);
        }
    }
}
