/*
 * Forwards a tap on EditorAdapter's edit action to its EditorActionListener, which is set before
 * this object exists, then logs "editor_edit" through AnalyticsHelper.
 */
package com.pribelio.videoeffecs.mediaadapters;

import android.view.View;

import com.dorvatia.logcat.AnalyticsHelper;

final class EditorEditClickListener implements View.OnClickListener {
    private final EditorAdapter adapter;

    EditorEditClickListener(EditorAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        adapter.listener.onEditClick(v);
        AnalyticsHelper.getInstance().appendLog("editor_edit");

    }
}
