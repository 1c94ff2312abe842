/*
 * Delayed step of onBorderPreview for type 0: ensures the preview's blur radius is at least 1,
 * then lays the preview out by aspect with mode 7 and the activity's current borderWidth and
 * borderHeight.
 */
package com.pribelio.videoeffecs.activity;

import org.dorvatia.lib.videoeditor.view.VeVideoImageShowView;

final class ToolbarSeekRunnable implements Runnable {
    final BorderBarListener parent;

    ToolbarSeekRunnable(BorderBarListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        if(this.parent.activity.previewView != null) {
            int blurRadius = this.parent.activity.previewView.getBlurRadius();
            int radius = blurRadius == 0 ? 1 : blurRadius;

            this.parent.activity.previewView.setBlurRadius(radius);
            VeVideoImageShowView view = this.parent.activity.previewView;
            int width = this.parent.activity.screenWidth;
            view.layoutByAspect(7, this.parent.activity.borderWidth, this.parent.activity.borderHeight);
        }

    }
}
