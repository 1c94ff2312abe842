/*
 * Runnable run on the UI thread that writes one progress value into the dialog's bar and percent
 * text and, at 100 or more, finishes the dialog.
 */
package com.pribelio.videoeffecs.ui;

import android.view.View;

import com.pribelio.videoeffecs.R;

final class ProgressUpdater implements Runnable {

    final int progress;

    final ExportProgressDialog dialog;

    ProgressUpdater(ExportProgressDialog dialog, int progress) {
        this.dialog = dialog;
        this.progress = progress;
    }

    @Override
    public final void run() {
        this.dialog.progressBar.setProgress(this.progress);
        this.dialog.percentText.setText(this.progress + "%");
        if (this.progress >= 100) {
            // No timer exists when the progress was completed right away
            if (this.dialog.timer != null) {
                this.dialog.timer.cancel();
            }
            // Overrides the percent text, so 103 still reads 100%, while the bar got the raw
            // value.
            this.dialog.percentText.setText("100%");
            this.dialog.statusText.setText(this.dialog.context.getString(R.string.video_save_complete_txt));
            this.dialog.closeButton.setVisibility(View.VISIBLE);
            if (this.dialog.listener != null) {
                this.dialog.listener.onComplete();
            }
        }
    }
}
