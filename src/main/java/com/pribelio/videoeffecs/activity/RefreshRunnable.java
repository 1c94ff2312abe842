/*
 * Calls the activity's updateVideoInput only while a preview view exists, so a run before the
 * preview is set does nothing.
 */
package com.pribelio.videoeffecs.activity;

final class RefreshRunnable implements Runnable {
    final VMainActivity activity;

    RefreshRunnable(VMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if(this.activity.previewView != null) {
            this.activity.updateVideoInput();
        }

    }
}
