/*
 * Drains the view's queue of pending seek positions, seeks only to the most recently queued one,
 * and then refreshes the split position.
 */
package org.belvonix.cut;

final class PendingSeekRunnable implements Runnable {
    final SeekCompleteListener owner;

    PendingSeekRunnable(SeekCompleteListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        if(this.owner.listener.view.pendingSeeks != null && this.owner.listener.view.pendingSeeks.size() > 0) {
            // Only the last queued position is used; the clear below discards the earlier ones.
            int lastPosition = this.owner.listener.view.pendingSeeks.get(this.owner.listener.view.pendingSeeks.size() - 1).intValue();
            this.owner.listener.view.pendingSeeks.clear();
            this.owner.listener.view.requestSeek(lastPosition);
        }

        // Runs even when nothing was queued, so every call refreshes the split position.
        this.owner.listener.view.updateSplitPosition();
    }
}
