/*
 * Refreshes the owner's controls only when the video player is absent or not playing.
 */
package org.dorvatia.lib.videoeditor.activity;

final class IdleCheckRunnable implements Runnable {
    final ActivityPostHelper owner;

    IdleCheckRunnable(ActivityPostHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        boolean b = false;

        if (owner.videoPlayer != null) {
            // An exception from isPlaying leaves b false, so a failing player is treated as idle
            // and still triggers a refresh.
            try {
                b = owner.videoPlayer.isPlaying();
            } catch (Exception e) {
            }
        }

        if (!b) {
            owner.refreshControls();
        }
    }
}
