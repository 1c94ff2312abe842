/*
 * Forwards a tap on MagicAdapter's sticker item to its listener, which is set before this object
 * exists, then logs "magic_sticker" through AnalyticsHelper.
 */
package com.pribelio.videoeffecs.mediaadapters;

import android.view.View;

import com.dorvatia.logcat.AnalyticsHelper;

final class StickerClickListener implements View.OnClickListener {
    private final MagicAdapter adapter;

    StickerClickListener(MagicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        adapter.listener.onStickerClick(v);
        AnalyticsHelper.getInstance().appendLog("magic_sticker");
    }
}
