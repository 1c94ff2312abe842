package com.pribelio.videoeffecs.activity;

import org.dorvatia.lib.text.DismissListener;

final class MagicRefreshCallback implements DismissListener {

    final VMagicActivity activity;

    MagicRefreshCallback(VMagicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        // Hides the bottom panels when the listener reports dismissal.
        activity.hideBottomPanels();
    }
}
