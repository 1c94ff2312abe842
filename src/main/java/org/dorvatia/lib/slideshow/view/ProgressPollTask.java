/*
 * Polled through the view's Handler while the video plays. It sets the progress bar to the
 * playback position minus startPosition and reposts itself through startProgressPolling; once
 * playback has stopped, it no longer reposts. Any exception schedules the completion task after 10
 * ms.
 */
package org.dorvatia.lib.slideshow.view;

final class ProgressPollTask implements Runnable {

    ProgressPollTask(SsVideoShowView videoPlayerView) {
        this.videoView = videoPlayerView;
    }

    @Override
    public final void run() {
        try {
            if (videoView.isPlaying()) {
                int currentPosition = videoView.getCurrentPosition();

                // progress is relative to the start position
                videoView.progressBar.setProgress(currentPosition - videoView.startPosition);
                videoView.startProgressPolling();
            } else {
                if (videoView.listener != null) {

                }
            }
        } catch (Exception ex) {
            videoView.handler.postDelayed(videoView.completionTask, 10);
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(ex);
        }
    }

    final SsVideoShowView videoView;
}
