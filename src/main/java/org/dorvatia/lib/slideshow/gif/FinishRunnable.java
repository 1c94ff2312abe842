/*
 * Posted once the timer pushes progress past 100: hides the percentage, shows the finished hint
 * and reports completion on the dialog's handler thread.
 */
package org.dorvatia.lib.slideshow.gif;

import android.view.View;

final class FinishRunnable implements Runnable {
    final ProgressTimerTask task;

    FinishRunnable(ProgressTimerTask task) {
        this.task = task;
    }

    public final void run() {
        if(this.task.dialog.progressText != null) {
            this.task.dialog.progressText.setVisibility(View.GONE);
        }

        this.task.dialog.hintText.setText("Downloaded");
        if(this.task.dialog.listener != null && !this.task.dialog.cancelled) {
            // onComplete receives the autoDismiss value captured when the timer was scheduled.
            this.task.dialog.listener.onComplete(this.task.autoDismiss);
        }
    }
}
