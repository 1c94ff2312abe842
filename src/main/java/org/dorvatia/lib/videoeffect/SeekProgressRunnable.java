/*
 * Shows the dragged position as mm:ss and seeks the video view there; 125000 ms shows 02:05, and
 * the label updates even without a video view.
 */
package org.dorvatia.lib.videoeffect;

final class SeekProgressRunnable implements Runnable {
    final SeekBarChangeListener listener;
    final int progress;

    SeekProgressRunnable(SeekBarChangeListener l, int p) {
        this.listener = l;
        this.progress = p;
    }

    @Override
    public final void run() {
        this.listener.activity.currentTimeView.setText(String.format("%02d:%02d",
                this.progress / 1000 / 60,
                this.progress / 1000 % 60));

        if (this.listener.activity.videoShowView != null) {
            this.listener.activity.videoShowView.seekTo(this.progress);
        }
    }
}
