/*
 * Delayed follow-up to a seek that refreshes the view's split position when the handler runs it.
 */
package org.belvonix.cut;

final class ProgressRefreshRunnable implements Runnable {
    final SeekAndScheduleRunnable parent;

    ProgressRefreshRunnable(SeekAndScheduleRunnable parent) {
        super();
        this.parent = parent;
    }

    @Override
    public final void run() {
        this.parent.view.updateSplitPosition();
    }
}
