package com.pribelio.videoeffecs.activity;

final class DismissAndRefreshRunnable implements Runnable {

    final VSubVideoEditorActivity activity;

    DismissAndRefreshRunnable(VSubVideoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Closes the progress dialog, then refreshes the editor preview.
        activity.dismissProcessDialog();
        activity.refreshPreview();
    }
}
