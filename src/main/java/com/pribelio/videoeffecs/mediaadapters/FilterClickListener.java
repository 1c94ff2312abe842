/*
 * Forwards a tap on MagicAdapter's filter item to its listener, which is set before this object
 * exists, then logs "magic_filter" through AnalyticsHelper.
 */
package com.pribelio.videoeffecs.mediaadapters;

import android.view.View;

import com.dorvatia.logcat.AnalyticsHelper;

final class FilterClickListener implements View.OnClickListener {
    private final MagicAdapter adapter;

    FilterClickListener(MagicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        adapter.listener.onFilterClick(v);
        AnalyticsHelper.getInstance().appendLog("magic_filter");
    }
}
