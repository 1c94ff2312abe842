/*
 * Toggles audio playback, using the play image's selected state as the playing flag.
 */
package org.dorvatia.lib.slideshow.activity;

final class PlayToggleTask implements Runnable {
    final PlayButtonClickListener owner;

    PlayToggleTask(PlayButtonClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.activity.playImage.isSelected()) {
            owner.activity.playImage.setSelected(false);
            owner.activity.pauseAudio();
        } else {
            owner.activity.playImage.setSelected(true);
            owner.activity.startAudio();
            // Starts the ProgressUpdateTask loop at 100 ms. That task only reschedules itself
            // while audioPlayer.isPlaying().
            owner.activity.delayHandler.postDelayed(new ProgressUpdateTask(owner.activity), 100L);
        }

    }
}
