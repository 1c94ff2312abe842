/*
 * Refreshes the owner's controls and then, when a seek updater exists, stops it by setting it not
 * running.
 */
package org.dorvatia.lib.videoeditor.activity;

final class DelayedStopRunnable implements Runnable {
    final ActivityPostHelper owner;

    DelayedStopRunnable(ActivityPostHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.refreshControls();
        if (owner.seekUpdater != null) {
            owner.seekUpdater.setRunning(false);
        }
    }
}
