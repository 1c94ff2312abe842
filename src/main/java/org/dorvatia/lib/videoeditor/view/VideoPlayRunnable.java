/*
 * Resumes rendering of VeVideoImageShowView's inner videoView. If resumeRender throws, it
 * schedules VideoRetryRunnable on callbackHandler 500 ms later.
 */
package org.dorvatia.lib.videoeditor.view;

final class VideoPlayRunnable implements Runnable {
    final VeVideoImageShowView videoView;

    VideoPlayRunnable(VeVideoImageShowView view) {
        this.videoView = view;
    }

    @Override
    public void run() {
        // With no inner video view, nothing runs and no retry is scheduled.
        if (this.videoView.videoView != null) {
            try {
                this.videoView.videoView.resumeRender();
            } catch (Exception e) {
                // Retry once after a short delay
                this.videoView.callbackHandler.postDelayed(new VideoRetryRunnable(this), 500);
            }
        }
    }

}
