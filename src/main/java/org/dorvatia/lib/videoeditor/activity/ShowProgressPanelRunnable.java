package org.dorvatia.lib.videoeditor.activity;

import android.view.View;

/** Shows the embedded panel while the host is active. */
final class ShowProgressPanelRunnable implements Runnable {

    /** Host reference. */
    private final ActivityPostHelper host;

    ShowProgressPanelRunnable(ActivityPostHelper host) {
        this.host = host;
    }

    @Override
    public void run() {
        // Needs both a panel and an active host; otherwise nothing changes.
        if (host.panel != null && host.active) {
            host.panel.setVisibility(View.VISIBLE);
        }
    }
}
