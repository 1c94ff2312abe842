/*
 * Turns RecyclerView scroll events into EffectVideoScrollCallback calls on the
 * EffectVideoRecyclerView it is attached to. The idle and dragging states clear and set the view's
 * scroll lock. onScrolled reads that lock to decide whether a scroll step should also report a
 * timeline time. When a callback is set, every scroll step reports its horizontal delta.
 */
package com.pribelio.videoeffecs.ui;

import android.support.v7.widget.RecyclerView;

import com.pribelio.videoeffecs.mediaadapters.EffectListAdapter;
import com.pribelio.videoeffecs.media.NodeList;

/**
 * Scroll-state handling for EffectVideoRecyclerView, with timeline lookup through EffectListAdapter.
 */
public final class EffectVideoScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The cast means this listener may only be added to an EffectVideoRecyclerView; any other
        // RecyclerView throws ClassCastException.
        EffectVideoRecyclerView videoRecyclerView = (EffectVideoRecyclerView) recyclerView;
        switch (newState) {
            // State 0 is SCROLL_STATE_IDLE: clearing the lock stops time reports for later scroll
            // steps until the user drags again.
            case 0:
                videoRecyclerView.setScrollLocked(false);
                if (videoRecyclerView.getScrollCallback() != null) {
                }
                return;
            // State 1 is SCROLL_STATE_DRAGGING. The settling state 2 after a fling falls to
            // default and keeps the lock, so a fling keeps reporting times until the list comes to
            // rest.
            case 1:
                videoRecyclerView.setScrollLocked(true);
                if (videoRecyclerView.getScrollCallback() != null) {
                    videoRecyclerView.getScrollCallback().onScrollStarted();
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
        EffectVideoRecyclerView videoRecyclerView = (EffectVideoRecyclerView) recyclerView;
        if (videoRecyclerView.getScrollCallback() != null) {
            videoRecyclerView.getScrollCallback().onScrolled(dx);
        }
        // Time is reported only while a drag or its fling is in progress, per the lock set above.
        if (videoRecyclerView.isScrollLocked() && videoRecyclerView.getScrollCallback() != null) {
            EffectVideoScrollCallback callback = videoRecyclerView.getScrollCallback();
            // Time stays 0 when the adapter is not an EffectListAdapter or has no timeline, so the
            // callback still receives a position.
            int time = 0;
            if (videoRecyclerView.getAdapter() != null && (videoRecyclerView.getAdapter() instanceof EffectListAdapter)) {
                NodeList list = ((EffectListAdapter) videoRecyclerView.getAdapter()).getTimeline();
                if (list != null) {
                    // The view's paddingOffset is looked up on the timeline and the result is
                    // narrowed to int.
                    time = (int) list.getTimeAt(videoRecyclerView.paddingOffset);
                }
            }
            recyclerView.getScrollState();
            callback.onScrollPosition(time);
        }
    }
}
