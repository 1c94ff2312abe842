/*
 * Timer tick for ExportProgressDialog: it advances the animated progress by one and refreshes the
 * display.
 */
package com.pribelio.videoeffecs.ui;

import java.util.TimerTask;

final class ProgressTimerTask extends TimerTask {

    final ExportProgressDialog dialog;

    ProgressTimerTask(ExportProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // Once the popup is gone or hidden, the timer is cancelled. Each tick runs on the Timer
        // thread, and updateProgress moves the view work to the UI thread.
        if (this.dialog.popup == null || !this.dialog.popup.isShowing()) {
            this.dialog.timer.cancel();
            return;
        }
        ExportProgressDialog exportProgressDialog = this.dialog;
        exportProgressDialog.animatedProgress++;
        this.dialog.updateProgress();
    }
}
