/*
 * Self-rescheduling Runnable that moves the seek bar and the mm:ss label to the player's current
 * position every 100 ms while audio plays.
 */
package org.dorvatia.lib.slideshow.activity;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

final class ProgressUpdateTask implements Runnable {
    final SsShareActivity activity;

    ProgressUpdateTask(SsShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The loop ends without further action when the player is null or not playing, since
        // nothing re-posts the task.
        if (activity.audioPlayer != null) {
            try {
                if (activity.audioPlayer.isPlaying()) {
                    int currentPos = activity.audioPlayer.getCurrentPosition();
                    // Once the position is within 100 ms of audioDuration, the loop ends: the play
                    // image is deselected and the player is seeked to audioDuration.
                    if (currentPos + 100 < activity.audioDuration) {
                        activity.delayHandler.postDelayed(new ProgressUpdateTask(activity), 100L);
                        activity.timeSeekBar.setProgress(currentPos);
                        // For example, position 75500 ms gives 75 seconds, then 1 minute, so the
                        // label reads 01:15.
                        int sec = currentPos / 1000;
                        sec = sec / 60;
                        activity.curTimeView.setText(String.format("%02d:%02d", sec, currentPos / 1000 % 60));
                    } else {
                        activity.playImage.setSelected(false);
                        activity.seekAudio(activity.audioDuration);
                    }
                }
            } catch (Exception e) {
                // Player exceptions are logged and also end the loop.
                ThrowableExtension.printStackTrace(e);
            }
        }
    }
}
