/*
 * Forwards a tap on EditorAdapter's music action to its EditorActionListener, which is set before
 * this object exists, then logs "editor_music" through AnalyticsHelper.
 */
package com.pribelio.videoeffecs.mediaadapters;

import android.view.View;

import com.dorvatia.logcat.AnalyticsHelper;

final class EditorMusicClickListener implements View.OnClickListener {
    private final EditorAdapter adapter;

    EditorMusicClickListener(EditorAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        adapter.listener.onMusicClick(v);
        AnalyticsHelper.getInstance().appendLog("editor_music");
    }
}
