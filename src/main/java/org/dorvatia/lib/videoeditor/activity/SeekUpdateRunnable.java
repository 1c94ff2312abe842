/*
 * Passes the current wall-clock time to ActivityPostHelper.updateSeekPosition, but only while the
 * owner is active.
 */
package org.dorvatia.lib.videoeditor.activity;

final class SeekUpdateRunnable implements Runnable {
    final ActivityPostHelper owner;

    SeekUpdateRunnable(ActivityPostHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.active) {
            ActivityPostHelper.updateSeekPosition(owner, System.currentTimeMillis());
        }
    }
}
