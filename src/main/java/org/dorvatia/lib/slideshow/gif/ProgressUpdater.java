/*
 * Applies one timer step on the dialog's handler thread, setting the bar and its text, e.g. 42
 * shows as 42%.
 */
package org.dorvatia.lib.slideshow.gif;

final class ProgressUpdater implements Runnable {
    final ProgressTimerTask task;
    final int progress;

    ProgressUpdater(ProgressTimerTask task, int progress) {
        this.task = task;
        this.progress = progress;
    }

    public final void run() {
        this.task.dialog.progressBar.setProgress(this.progress);
        this.task.dialog.progressText.setText(this.progress + "%");
    }
}
