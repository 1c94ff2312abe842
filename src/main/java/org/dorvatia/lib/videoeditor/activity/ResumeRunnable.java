package org.dorvatia.lib.videoeditor.activity;

/** Simple delegate that forwards playback resume to the host. */
final class ResumeRunnable implements Runnable {

    /** Host reference. */
    private final ActivityPostHelper host;

    ResumeRunnable(ActivityPostHelper host) {
        this.host = host;
    }

    @Override
    public void run() {
        // No active check; the host is passed to resumePlayback as is.
        ActivityPostHelper.resumePlayback(host);
    }
}
