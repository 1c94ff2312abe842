/*
 * Delayed step of onBorderPreview for type 1: applies scale mode 2 to the preview when one exists.
 */
package com.pribelio.videoeffecs.activity;

final class ToolbarPlayRunnable implements Runnable {
    final BorderBarListener parent;

    ToolbarPlayRunnable(BorderBarListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        if(this.parent.activity.previewView != null) {
            this.parent.activity.previewView.applyScaleMode(2);
        }

    }
}
