/*
 * Returns the audio UI to its start: seek bar at 0, play image deselected so the next tap starts
 * playback, and player seeked to 0.
 */
package org.dorvatia.lib.slideshow.activity;

final class PlaybackResetTask implements Runnable {
    final PlaybackCompletionListener owner;

    PlaybackResetTask(PlaybackCompletionListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.activity.timeSeekBar.setProgress(0);
        owner.activity.playImage.setSelected(false);
        owner.activity.seekAudio(0);
    }
}
