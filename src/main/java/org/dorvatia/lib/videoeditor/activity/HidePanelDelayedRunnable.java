package org.dorvatia.lib.videoeditor.activity;

/** Hides the embedded panel. */
final class HidePanelDelayedRunnable implements Runnable {

    /** Host reference. */
    private final ActivityPostHelper host;

    HidePanelDelayedRunnable(ActivityPostHelper host) {
        this.host = host;
    }

    @Override
    public void run() {
        // Hides even when the host is inactive.
        if (host.panel != null) host.panel.setVisibility(8);
    }
}
