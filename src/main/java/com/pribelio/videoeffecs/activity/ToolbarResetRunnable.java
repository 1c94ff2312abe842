/*
 * Delayed step of onBorderPreview for type 2: when a preview exists, raises a blur radius of 0 to
 * 1, keeps any other radius, then applies scale mode 1.
 */
package com.pribelio.videoeffecs.activity;

final class ToolbarResetRunnable implements Runnable {
    final BorderBarListener parent;

    ToolbarResetRunnable(BorderBarListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        if(this.parent.activity.previewView != null) {
            int blurRadius = this.parent.activity.previewView.getBlurRadius();
            int radius = blurRadius == 0 ? 1 : blurRadius;

            this.parent.activity.previewView.setBlurRadius(radius);
            this.parent.activity.previewView.applyScaleMode(1);
        }

    }
}
