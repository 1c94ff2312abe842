/*
 * Reacts to a tap on the download dialog's cancel button by writing the dialog's shared fields
 * directly, closing it and telling its listener.
 */
package org.dorvatia.lib.slideshow.gif;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final DownloadDialog dialog;

    CancelClickListener(DownloadDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        // A tap once the bar is full leaves cancelled false, so onCancel then reports false.
        if(this.dialog.progressBar != null && this.dialog.progressBar.getProgress() < this.dialog.progressBar.getMax()) {
            this.dialog.cancelled = true;
        }

        if(this.dialog.dialog != null && this.dialog.dialog.isShowing()) {
            this.dialog.dialog.dismiss();
        }

        if(this.dialog.listener != null) {
            this.dialog.listener.onCancel(this.dialog.cancelled);
        }
    }
}
