/*
 * Runs on the view's Handler when playback reaches the end time. It shows the start button, stops
 * progress polling, marks the view completed, pauses and fills the progress bar to the clip
 * length. It then schedules a SeekTask 200 ms later to return to the start time.
 */
package org.dorvatia.lib.slideshow.view;

import android.view.View;

final class ProgressCompletionTask implements Runnable {
    final SsVideoShowView videoView;
    ProgressCompletionTask(SsVideoShowView videoPlayerView){
        this.videoView = videoPlayerView;
    }

    @Override
    public final void run(){
        try {
            videoView.startButton.setVisibility(View.VISIBLE);
            videoView.stopProgressPolling();
            // Makes the next play() reset the progress bar to 0.
            videoView.completed = true;
            videoView.pause();

            if (videoView.progressBar != null) {
                // End minus start is the clip length, e.g. 2000 to 7000 gives 5000.
                videoView.progressBar.setProgress((videoView.getEndTime() - videoView.getStartTime()));
            }

            if (videoView.listener != null) {

            }
            // seek back to the start time shortly after stopping
            if (videoView.handler != null) {
                videoView.handler.postDelayed(new SeekTask(this), 200);
            }
        } catch (Exception ex) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(ex);
        }
    }
}
