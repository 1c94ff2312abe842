/*
 * Listener for the reverse job that hands each event to the activity's UI thread. State changes go
 * to ReverseFailureRunnable, finish goes to ReverseSuccessRunnable, and progress goes to
 * ProgressUpdateRunnable.
 */
package org.dorvatia.lib.videoeditor.activity;

import org.dorvatia.lib.mediautils.video.ReverseListener;

/** Callback bridge that forwards reverse task events to the UI thread. */
final class ReverseProgressCallback implements ReverseListener {

    /** Owning reverse activity instance. */
    final VepVideoReverseActivity activity;

    ReverseProgressCallback(VepVideoReverseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(int state) {
        activity.runOnUiThread(new ReverseFailureRunnable(this, state));
    }

    @Override
    public void onFinish() {
        activity.runOnUiThread(new ReverseSuccessRunnable(this));
    }

    @Override
    public void onProgress(final int progressValue) {
        // Progress is posted only when it differs from the last stored value, so repeated reports
        // of 42 post a single update.
        if (progressValue != activity.progressValue) {
            activity.progressValue = progressValue;
            activity.runOnUiThread(new ProgressUpdateRunnable(this, progressValue));
        }
    }
}
