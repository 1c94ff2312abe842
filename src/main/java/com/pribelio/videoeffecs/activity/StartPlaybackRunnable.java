/*
 * Calls pausePlayer on the main activity's preview when one exists; with no preview it does
 * nothing.
 */
package com.pribelio.videoeffecs.activity;

final class StartPlaybackRunnable implements Runnable {
    final VMainActivity activity;

    StartPlaybackRunnable(VMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if(this.activity.previewView != null) {
            this.activity.previewView.pausePlayer();
        }

    }
}
