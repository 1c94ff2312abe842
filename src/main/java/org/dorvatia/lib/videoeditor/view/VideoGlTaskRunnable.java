package org.dorvatia.lib.videoeditor.view;

/** Runs on the preview's GL thread: hands the surface the player's pipeline again. */
final class VideoGlTaskRunnable implements Runnable {
    final VeVideoImageShowView videoView;

    VideoGlTaskRunnable(VeVideoImageShowView view) {
        this.videoView = view;
    }

    @Override
    public void run() {
        if (this.videoView.videoView != null && this.videoView.player != null) {
            this.videoView.videoView.setFilterSilently(this.videoView.player.getFilterGroup());
        }
    }
}
