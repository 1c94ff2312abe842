/*
 * Stores a picked color on the fit-background view, forwards it to the panel listener as a border
 * color and posts a task that hides the color gallery.
 */
package org.dorvatia.lib.videoeditor.view;

import org.dorvatia.lib.bg.view.OnColorSelectedListener;

final class SeekProgressListener implements OnColorSelectedListener {
    final VideoFitBgView outer;
    SeekProgressListener(VideoFitBgView outer){
       this.outer = outer;
    }

    @Override
    public final void onColorSelected(int progress) {
        outer.bgColor = progress;
        if (outer.listener != null) {
            // Once initialized, an event also hides the gallery after forwarding and refreshing.
            if (outer.initialized) {
                // Here the gallery is also hidden right away, before forwarding; the posted hide
                // still follows.
                outer.hideColorGallery();
                outer.listener.onBorderColor(progress);
                outer.handler.post(new RefreshRunnable(this));
                return;
            }
            outer.listener.onBorderColor(progress);
        }
        outer.handler.post(new RefreshRunnable(this));
    }
}
