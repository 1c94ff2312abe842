/*
 * Holds a fixed message so it can be posted and later shown as a short toast with the video view's
 * context.
 */
package org.dorvatia.lib.videoeditor.view;

import android.widget.Toast;

final class VideoToastRunnable implements Runnable {
    final VeVideoImageShowView videoView;
    final String message;

    VideoToastRunnable(VeVideoImageShowView view, String s) {
        this.videoView = view;
        this.message = s;
    }

    @Override
    public void run() {
        Toast.makeText(this.videoView.context, this.message, Toast.LENGTH_SHORT).show();
    }

}
