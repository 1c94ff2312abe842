/*
 * Sets the owner's seek updater running, but only when one exists and the owner is still active.
 */
package org.dorvatia.lib.videoeditor.activity;

final class ShowProgressRunnable implements Runnable {
    final ActivityPostHelper owner;

    ShowProgressRunnable(ActivityPostHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.seekUpdater != null && owner.active) {
            owner.seekUpdater.setRunning(true);
        }
    }
}
