/*
 * Forwards a tap on EditorAdapter's border action to its EditorActionListener, which is set before
 * this object exists, then logs "editor_border" through AnalyticsHelper.
 */
package com.pribelio.videoeffecs.mediaadapters;

import android.view.View;

import com.dorvatia.logcat.AnalyticsHelper;

final class EditorBorderClickListener implements View.OnClickListener {
    private final EditorAdapter adapter;

    EditorBorderClickListener(EditorAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        adapter.listener.onBorderClick(v);
        AnalyticsHelper.getInstance().appendLog("editor_border");
    }
}
