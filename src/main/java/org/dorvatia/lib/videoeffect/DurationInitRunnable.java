/*
 * Initialises the seek bar and time labels from the video view's full duration, setting the bar's
 * maximum to that duration in milliseconds.
 */
package org.dorvatia.lib.videoeffect;

final class DurationInitRunnable implements Runnable {
    final PlayerListener owner;

    DurationInitRunnable(PlayerListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (this.owner.activity.videoShowView != null) {
            int duration = this.owner.activity.videoShowView.getDuration();

            this.owner.activity.timeSeekBar.setMax(duration);
            // The current label always reads 00:00 here; the total label shows minutes and seconds
            // with minutes not wrapped at an hour, so 3725000 ms shows as 62:05.
            this.owner.activity.currentTimeView.setText(String.format("%02d:%02d",
                    0 / 1000 / 60,
                    0 / 1000 % 60));
            this.owner.activity.totalTimeView.setText(String.format("%02d:%02d",
                    duration / 1000 / 60,
                    duration / 1000 % 60));
        }
    }
}
