/*
 * Forwards a tap on MagicAdapter's effect item at position 2 to its listener, then logs
 * "magic_effect" through AnalyticsHelper.
 */
package com.pribelio.videoeffecs.mediaadapters;

import android.view.View;

import com.dorvatia.logcat.AnalyticsHelper;

final class MagicEffectClickListener implements View.OnClickListener {
    private final MagicAdapter adapter;

    MagicEffectClickListener(MagicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        adapter.listener.onEffectClick(v);
        AnalyticsHelper.getInstance().appendLog("magic_effect");
    }
}
