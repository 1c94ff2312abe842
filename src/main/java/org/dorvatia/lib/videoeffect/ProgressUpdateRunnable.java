/*
 * Moves the seek bar to a fixed millisecond position and shows it as mm:ss, truncating seconds, so
 * 9500 becomes 00:09.
 */
package org.dorvatia.lib.videoeffect;

final class ProgressUpdateRunnable implements Runnable {
    final VideoEffectReverseActivity activity;
    final int progress;

    ProgressUpdateRunnable(VideoEffectReverseActivity activity, int p) {
        this.activity = activity;
        this.progress = p;
    }

    @Override
    public final void run() {
        this.activity.timeSeekBar.setProgress(this.progress);
        this.activity.currentTimeView.setText(String.format("%02d:%02d",
                this.progress / 1000 / 60,
                this.progress / 1000 % 60));
    }
}
