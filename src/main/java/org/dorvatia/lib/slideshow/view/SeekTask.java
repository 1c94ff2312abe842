/*
 * Seeks the video view held by the given ProgressCompletionTask back to its start time; it is
 * posted after completion, and any exception is only printed.
 */
package org.dorvatia.lib.slideshow.view;

final class SeekTask implements Runnable {
    final ProgressCompletionTask task;

    SeekTask(final ProgressCompletionTask pct) {
        task = pct;
    }

    @Override
    public final void run() {
        try {
            int startTime = task.videoView.getStartTime();
            task.videoView.seek(startTime);
        } catch (Exception ex) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(ex);
        }
    }
}
