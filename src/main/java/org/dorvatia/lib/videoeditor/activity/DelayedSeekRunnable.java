package org.dorvatia.lib.videoeditor.activity;

/** Snaps the player back to the end pointer when playback reaches the trim limit. */
final class DelayedSeekRunnable implements Runnable {

    /** Controller requesting the delayed seek. */
    private final PositionCheckRunnable owner;

    DelayedSeekRunnable(PositionCheckRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // A cleared view or player error is swallowed silently.
        try {
            owner.activity.videoView.pause();
            owner.activity.videoView.seekTo(owner.activity.endTime);
        } catch (Exception ignored) {
        }
    }
}
