package org.dorvatia.lib.videoeditor.activity;

/** Executes on UI thread to refresh the progress UI. */
final class ProgressUpdateRunnable implements Runnable {

    /** Outer callback reference. */
    private final ReverseProgressCallback owner;
    /** Current progress percentage. */
    private final int code;

    ProgressUpdateRunnable(ReverseProgressCallback owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    /**
     * code carries the progress value passed from onProgress.
     */
    @Override
    public void run() {
        owner.activity.updateProgress(code);
    }
}
