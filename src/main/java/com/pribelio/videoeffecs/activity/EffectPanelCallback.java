package com.pribelio.videoeffecs.activity;

import com.pribelio.videoeffecs.ui.ActionCallback;

/**
 * Panel show maps to the effect panel, and panel hide to hiding all bottom panels.
 */
final class EffectPanelCallback implements ActionCallback {

    final VMagicActivity activity;

    EffectPanelCallback(VMagicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        activity.showEffectPanel();
    }

    @Override
    public final void onEvent() {
        activity.hideBottomPanels();
    }
}
