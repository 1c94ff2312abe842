/*
 * Forwards a tap on EditorAdapter's gif action to its EditorActionListener, which is set before
 * this object exists, then logs "editor_gif" through AnalyticsHelper.
 */
package com.pribelio.videoeffecs.mediaadapters;

import android.view.View;

import com.dorvatia.logcat.AnalyticsHelper;

final class EditorGifClickListener implements View.OnClickListener {
    private final EditorAdapter adapter;

    EditorGifClickListener(EditorAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        adapter.listener.onGifClick(v);
        AnalyticsHelper.getInstance().appendLog("editor_gif");
    }
}
