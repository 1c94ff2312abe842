/*
 * Updates sticker visibility for the stored index against the player's total duration. It is
 * skipped when the sticker controller or the player is missing.
 */
package org.dorvatia.lib.videoeditor.view;

final class VideoProgressRunnable implements Runnable {
    final VeVideoImageShowView videoView;
    final int index;

    VideoProgressRunnable(VeVideoImageShowView view, int i) {
        this.videoView = view;
        this.index = i;
    }

    @Override
    public void run() {
        if (this.videoView.stickerController != null && this.videoView.player != null) {
            this.videoView.stickerController.updateStickerVisibility(this.index, this.videoView.player.getTotalDuration());
        }
    }

}
