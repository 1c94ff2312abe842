/*
 * Second and final resumeRender attempt after VideoPlayRunnable fails. Any exception is swallowed,
 * including one from a null video view.
 */
package org.dorvatia.lib.videoeditor.view;

final class VideoRetryRunnable implements Runnable {
    final VideoPlayRunnable owner;

    VideoRetryRunnable(VideoPlayRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            this.owner.videoView.videoView.resumeRender();
        } catch (Exception ignored) {
        }
    }

}
