/*
 * Forwards a tap on EditorAdapter's text action to its EditorActionListener, which is set before
 * this object exists, then logs "editor_text" through AnalyticsHelper.
 */
package com.pribelio.videoeffecs.mediaadapters;

import android.view.View;

import com.dorvatia.logcat.AnalyticsHelper;

final class EditorTextClickListener implements View.OnClickListener {
    private final EditorAdapter adapter;

    EditorTextClickListener(EditorAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        adapter.listener.onTextClick(v);
        AnalyticsHelper.getInstance().appendLog("editor_text");
    }
}
