package com.pribelio.videoeffecs.activity;

final class RefreshRunnable2 implements Runnable {

    final VSubVideoEditorActivity activity;

    RefreshRunnable2(VSubVideoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Closes the progress dialog, then refreshes the editor preview.
        activity.dismissProcessDialog();
        activity.refreshPreview();
    }
}
