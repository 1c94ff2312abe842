/*
 * Forwards a tap on MagicAdapter's edit item to its listener, which is set before this object
 * exists, then logs "magic_edit" through AnalyticsHelper.
 */
package com.pribelio.videoeffecs.mediaadapters;

import android.view.View;

import com.dorvatia.logcat.AnalyticsHelper;

final class EditClickListener implements View.OnClickListener {
    private final MagicAdapter adapter;

    EditClickListener(MagicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        adapter.listener.onEditClick(v);
        AnalyticsHelper.getInstance().appendLog("magic_edit");
    }
}
