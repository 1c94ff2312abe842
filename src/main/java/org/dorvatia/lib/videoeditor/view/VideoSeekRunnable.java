/*
 * Animates VeVideoImageShowView's GIF stickers at the stored position. It requires stickerView to
 * be non-null when it runs.
 */
package org.dorvatia.lib.videoeditor.view;

final class VideoSeekRunnable implements Runnable {
    final VeVideoImageShowView videoView;
    final int position;

    VideoSeekRunnable(VeVideoImageShowView view, int i) {
        this.videoView = view;
        this.position = i;
    }

    @Override
    public void run() {
        this.videoView.stickerView.animateGifStickers(this.position);
    }

}
