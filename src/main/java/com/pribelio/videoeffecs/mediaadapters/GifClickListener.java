/*
 * Forwards a tap on MagicAdapter's gif item to its listener, which is set before this object
 * exists, then logs "magic_gif" through AnalyticsHelper.
 */
package com.pribelio.videoeffecs.mediaadapters;

import android.view.View;

import com.dorvatia.logcat.AnalyticsHelper;

final class GifClickListener implements View.OnClickListener {
    private final MagicAdapter adapter;

    GifClickListener(MagicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        adapter.listener.onGifClick(v);
        AnalyticsHelper.getInstance().appendLog("magic_gif");
    }
}
