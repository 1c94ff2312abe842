/*
 * Forwards a tap on MagicAdapter's first item, "magic", to its listener through onMagicClick, then
 * logs "magic_magic" through AnalyticsHelper.
 */
package com.pribelio.videoeffecs.mediaadapters;

import android.view.View;

import com.dorvatia.logcat.AnalyticsHelper;

final class MagicClickListener implements View.OnClickListener {
    private final MagicAdapter adapter;

    MagicClickListener(MagicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        adapter.listener.onMagicClick(v);
        AnalyticsHelper.getInstance().appendLog("magic_magic");
    }
}
