package org.dorvatia.lib.videoeditor.activity;

/** Moves to the next segment in the edit list. */
final class AdvanceSegmentRunnable implements Runnable {

    /** Host reference. */
    private final ActivityPostHelper host;

    AdvanceSegmentRunnable(ActivityPostHelper host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (!host.active) return;
        if (!host.ready) return;
        // Skipped unless active and ready; range handling for the next index is left to
        // selectSegment.
        ActivityPostHelper.selectSegment(host, host.segmentIndex + 1);
    }
}
