/*
 * Runnable whose only work is asking the owning ActivityPostHelper to refresh its controls.
 */
package org.dorvatia.lib.videoeditor.activity;

final class RetryStartRunnable implements Runnable {
    final ActivityPostHelper owner;

    RetryStartRunnable(ActivityPostHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.refreshControls();
    }
}
