/*
 * Runnable whose only work is asking the owning ActivityPostHelper to refresh its controls.
 */
package org.dorvatia.lib.videoeditor.activity;

final class HideToolbarRunnable implements Runnable {
    final ActivityPostHelper owner;

    HideToolbarRunnable(ActivityPostHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.refreshControls();
    }
}
