/*
 * Forwards a tap on MagicAdapter's music item to its listener, which is set before this object
 * exists, then logs "magic_music" through AnalyticsHelper.
 */
package com.pribelio.videoeffecs.mediaadapters;

import android.view.View;

import com.dorvatia.logcat.AnalyticsHelper;

final class MusicClickListener implements View.OnClickListener {
    private final MagicAdapter adapter;

    MusicClickListener(MagicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        adapter.listener.onMusicClick(v);
        AnalyticsHelper.getInstance().appendLog("magic_music");
    }
}
