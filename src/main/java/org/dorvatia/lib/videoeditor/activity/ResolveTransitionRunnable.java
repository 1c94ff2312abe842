package org.dorvatia.lib.videoeditor.activity;

import org.dorvatia.lib.videoeditor.res.VeInputRes;

/** Plays the transition of the current segment if it has a resource, else refreshes the timer. */
final class ResolveTransitionRunnable implements Runnable {

    /** Host reference. */
    private final ActivityPostHelper host;

    ResolveTransitionRunnable(ActivityPostHelper host) {
        this.host = host;
    }

    @Override
    public void run() {
        // Both active and ready must hold.
        if (!host.active) return;
        if (!host.ready) return;
        VeInputRes resource = host.resourceList.getRes(host.segmentIndex);
        // Only a missing resource refreshes the timer; any resource plays its transition, unlike
        // CheckTransitionRunnable, which also skips none.
        if (resource == null) {
            ActivityPostHelper.refreshTimer(host, System.currentTimeMillis());
        } else {
            host.playTransition();
        }
    }
}
