/*
 * Forwards a tap on EditorAdapter's effect action to its EditorActionListener, which is set before
 * this object exists, then logs "editor_effect" through AnalyticsHelper.
 */
package com.pribelio.videoeffecs.mediaadapters;

import android.view.View;

import com.dorvatia.logcat.AnalyticsHelper;

final class EditorEffectClickListener implements View.OnClickListener {
    private final EditorAdapter adapter;

    EditorEffectClickListener(EditorAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        adapter.listener.onEffectClick(v);
        AnalyticsHelper.getInstance().appendLog("editor_effect");
    }
}
