package org.dorvatia.lib.videoeditor.activity;

import android.view.View;

/** Shows the embedded panel while the host is active. */
final class ShowProgressDelayedRunnable implements Runnable {

    /** Host reference. */
    private final ActivityPostHelper host;

    ShowProgressDelayedRunnable(ActivityPostHelper host) {
        this.host = host;
    }

    @Override
    public void run() {
        // Shown only with a panel present and an active host.
        if (host.panel != null && host.active) host.panel.setVisibility(View.VISIBLE);
    }
}
