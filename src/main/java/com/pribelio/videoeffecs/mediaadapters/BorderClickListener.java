/*
 * Forwards a tap on MagicAdapter's border item to its listener, which is set before this object
 * exists, then logs "magic_border" through AnalyticsHelper.
 */
package com.pribelio.videoeffecs.mediaadapters;

import android.view.View;

import com.dorvatia.logcat.AnalyticsHelper;

final class BorderClickListener implements View.OnClickListener {
    private final MagicAdapter adapter;

    BorderClickListener(MagicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        adapter.listener.onBorderClick(v);
        AnalyticsHelper.getInstance().appendLog("magic_border");
    }
}
