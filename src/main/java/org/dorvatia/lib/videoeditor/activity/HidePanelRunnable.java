/*
 * Posted runnable that sets the host's panel to GONE if it exists, with no check of the host's
 * active flag.
 */
package org.dorvatia.lib.videoeditor.activity;

import android.view.View;

/** Hides the embedded panel. */
final class HidePanelRunnable implements Runnable {

    /** Host reference. */
    private final ActivityPostHelper host;

    HidePanelRunnable(ActivityPostHelper host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (host.panel != null) host.panel.setVisibility(View.GONE);
    }
}
