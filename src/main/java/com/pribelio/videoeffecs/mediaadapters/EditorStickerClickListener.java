/*
 * Forwards a tap on EditorAdapter's sticker action to its EditorActionListener, which is set
 * before this object exists, then logs "editor_sticker" through AnalyticsHelper.
 */
package com.pribelio.videoeffecs.mediaadapters;

import android.view.View;

import com.dorvatia.logcat.AnalyticsHelper;

final class EditorStickerClickListener implements View.OnClickListener {
    private final EditorAdapter adapter;

    EditorStickerClickListener(EditorAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        adapter.listener.onStickerClick(v);
        AnalyticsHelper.getInstance().appendLog("editor_sticker");
    }
}
