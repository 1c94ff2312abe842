/*
 * Runs on the UI thread when reversing finishes. It backdates lastSaveTime by 5000 ms, marks the
 * reverse done and releases the reverse task.
 */
package org.dorvatia.lib.slideshow.activity;

final class ReverseSuccessTask implements Runnable {
    final ReverseCallback owner;

    ReverseSuccessTask(ReverseCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        SsShareActivity.lastSaveTime = System.currentTimeMillis() - 5000L;
        owner.activity.reverseDone = true;
        owner.activity.reverseStarted = false;
        if (owner.activity.reverseTask != null) {
            owner.activity.reverseTask.release();
            owner.activity.reverseTask = null;
        }

        // initSave runs only after the reverse task has been released and nulled.
        owner.activity.initSave();
    }
}
