/*
 * Timer job, run every 20 ms, that advances the dialog's progress by one on its handler thread
 * until it passes 100, then stops and posts FinishRunnable; from 30 that is 70 steps plus one
 * finishing tick.
 */
package org.dorvatia.lib.slideshow.gif;

import java.util.TimerTask;

final class ProgressTimerTask extends TimerTask {
    final DownloadDialog dialog;
    final boolean autoDismiss;

    ProgressTimerTask(DownloadDialog dialog, boolean autoDismiss) {
        this.dialog = dialog;
        this.autoDismiss = autoDismiss;
    }

    public final void run() {
        if(this.dialog.cancelled) {
            this.cancel();
        }

		int progress = this.dialog.progressBar.getProgress() + 1;
        if(progress <= 100 && progress > 0) {
            this.dialog.handler.post(new ProgressUpdater(this, progress));
        } else {
            this.cancel();
            this.dialog.handler.post(new FinishRunnable(this));
        }
    }
}
