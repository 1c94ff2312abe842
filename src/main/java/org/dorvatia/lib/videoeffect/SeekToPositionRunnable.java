/*
 * Seeks the video view to a position captured at construction, doing nothing when the activity has
 * no video view yet.
 */
package org.dorvatia.lib.videoeffect;

final class SeekToPositionRunnable implements Runnable {
    final PlayerListener owner;
    final int position;

    SeekToPositionRunnable(PlayerListener owner, int p) {
        this.owner = owner;
        this.position = p;
    }

    @Override
    public final void run() {
        if (this.owner.activity.videoShowView != null) {
            this.owner.activity.videoShowView.seekToPosition(this.position);
        }
    }
}
