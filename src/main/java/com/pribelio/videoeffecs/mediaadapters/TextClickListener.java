/*
 * Forwards a tap on MagicAdapter's text item to its listener, which is set before this object
 * exists, then logs "magic_text" through AnalyticsHelper.
 */
package com.pribelio.videoeffecs.mediaadapters;

import android.view.View;

import com.dorvatia.logcat.AnalyticsHelper;

final class TextClickListener implements View.OnClickListener {
    private final MagicAdapter adapter;

    TextClickListener(MagicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        adapter.listener.onTextClick(v);
        AnalyticsHelper.getInstance().appendLog("magic_text");
    }
}
