/*
 * Forwards a tap on EditorAdapter's filter action to its EditorActionListener, which is set before
 * this object exists, then logs "editor_filter" through AnalyticsHelper.
 */
package com.pribelio.videoeffecs.mediaadapters;

import android.view.View;

import com.dorvatia.logcat.AnalyticsHelper;

final class EditorFilterClickListener implements View.OnClickListener {
    private final EditorAdapter adapter;

    EditorFilterClickListener(EditorAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        adapter.listener.onFilterClick(v);
        AnalyticsHelper.getInstance().appendLog("editor_filter");
    }
}
