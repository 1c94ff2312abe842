/*
 * Reapplies the border layout to the preview and then ends the in-progress state. Border mode 4
 * lays the preview inside using defaultMode and the stored border size. Mode 3 first ensures the
 * blur radius is at least 1, then lays the preview out by aspect. Other modes leave the layout
 * alone.
 */
package com.pribelio.videoeffecs.activity;

import org.dorvatia.lib.videoeditor.view.VeVideoImageShowView;

final class PlaybackSyncRunnable implements Runnable {
    final VMainActivity activity;

    PlaybackSyncRunnable(VMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if(this.activity.previewView != null) {
            if(this.activity.borderMode == 4) {
                VeVideoImageShowView view = this.activity.previewView;
                int mode = this.activity.defaultMode;
                int width = this.activity.screenWidth;
                view.layoutInside(mode, this.activity.borderWidth, this.activity.borderHeight);
            } else if(this.activity.borderMode == 3) {
                int blurRadius = this.activity.previewView.getBlurRadius();
                // A radius of 0 becomes 1, and any other value, such as 8, is kept.
                int radius = blurRadius == 0 ? 1 : blurRadius;

                this.activity.previewView.setBlurRadius(radius);
                VeVideoImageShowView view = this.activity.previewView;
                int mode = this.activity.defaultMode;
                int width = this.activity.screenWidth;
                view.layoutByAspect(mode, this.activity.borderWidth, this.activity.borderHeight);
            }
        }

        // While inProgress, a preview that is not playing has its player stopped before
        // resetInProgress runs.
        if(this.activity.inProgress) {
            if(this.activity.previewView != null && !this.activity.previewView.isPlaying()) {
                this.activity.previewView.stopPlayer();
            }

            // resetInProgress runs whenever inProgress was set, even without a preview.
            VMainActivity.resetInProgress(this.activity);
        }

    }
}
