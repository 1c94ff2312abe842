package org.dorvatia.lib.videoeditor.activity;

import android.view.View;

/** Hides the embedded panel while the host is active. */
final class HidePanelOnceRunnable implements Runnable {

    /** Host reference. */
    private final ActivityPostHelper host;

    HidePanelOnceRunnable(ActivityPostHelper host) {
        this.host = host;
    }

    @Override
    public void run() {
        // Needs both a panel and an active host.
        if (host.panel != null && host.active) host.panel.setVisibility(View.GONE);
    }
}
