/*
 * Keeps playback inside the trim window by comparing the video view position with endTime. At or
 * past endTime it pauses and pins the view to endTime. Otherwise it schedules a short-delay snap
 * when the end is near, and asks scheduleProgressUpdate for another update while playing.
 */
package org.dorvatia.lib.videoeditor.activity;

/** Keeps the playback pointer bounded to the selected trim window. */
final class PositionCheckRunnable implements Runnable {

    /** Owning reverse activity instance. */
    final VepVideoReverseActivity activity;

    PositionCheckRunnable(VepVideoReverseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.inputFile == null) return;
        try {
            if (activity.videoView == null) return;
            int current = activity.videoView.getCurrentPosition();
            if (current >= activity.endTime) {
                activity.videoView.pause();
                activity.videoView.seekTo(activity.endTime);
            } else {
                // Example: with endTime 5000 and position 4850, 150 ms remain, so
                // DelayedSeekRunnable fires after 150 ms to pause exactly at the end.
                if (activity.endTime - current < 200) {
                    activity.handler.postDelayed(new DelayedSeekRunnable(this), activity.endTime - current);
                }
                if (activity.videoView.isPlaying()) activity.scheduleProgressUpdate();
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }
}
