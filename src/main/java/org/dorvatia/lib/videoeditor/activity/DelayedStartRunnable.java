package org.dorvatia.lib.videoeditor.activity;

/** Deferred runnable that starts the reverse task unless the activity is exiting. */
final class DelayedStartRunnable implements Runnable {

    /** Owning reverse activity instance. */
    private final VepVideoReverseActivity activity;

    DelayedStartRunnable(VepVideoReverseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The user may have asked to exit, or the task may have been cleared, during the delay;
        // then nothing starts.
        if (activity.isExiting || activity.reverseTask == null) return;
        activity.reverseTask.startReverse();
    }
}
