/*
 * Posted runnable that, while the host is active, looks up the resource at the current segment
 * index. It either plays that segment's transition or just refreshes the host timer with the
 * current time.
 */
package org.dorvatia.lib.videoeditor.activity;

import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.videoeditor.res.VeInputRes;

/** Plays the current segment's transition unless it has none. */
final class CheckTransitionRunnable implements Runnable {

    /** Host reference. */
    private final ActivityPostHelper host;

    CheckTransitionRunnable(ActivityPostHelper host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (!host.active) return;
        VeInputRes resource = host.resourceList.getRes(host.segmentIndex);
        // A missing resource, a null transition, or a transition whose name resource is trans_none
        // all count as having no transition.
        if (resource == null || resource.getTransition() == null || resource.getTransition().nameResId == R.string.trans_none) {
            ActivityPostHelper.refreshTimer(host, System.currentTimeMillis());
        } else {
            host.playTransition();
        }
    }
}
