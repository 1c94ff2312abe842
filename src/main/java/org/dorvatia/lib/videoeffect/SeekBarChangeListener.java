/*
 * Turns seek bar drags into video seeks, using the activity's isBusy flag to mark that a drag is
 * in progress.
 */
package org.dorvatia.lib.videoeffect;

import android.widget.SeekBar;

final class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    final VideoEffectReverseActivity activity;

    SeekBarChangeListener(VideoEffectReverseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made outside a drag, such as those from ProgressUpdateRunnable, do not seek the
        // video.
        if (this.activity.isBusy) {
            this.activity.handler.post(new SeekProgressRunnable(this, progress));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        this.activity.isBusy = true;
        // Posted to the same handler as the later seeks, so the pause runs before any of them.
        this.activity.handler.post(new PausePlaybackRunnable(this));
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        this.activity.isBusy = false;
    }
}
