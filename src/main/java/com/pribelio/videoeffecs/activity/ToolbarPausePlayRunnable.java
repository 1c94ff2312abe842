/*
 * Delayed step of onBorderChanged for type 1: applies scale mode 2 to the preview if one still
 * exists.
 */
package com.pribelio.videoeffecs.activity;

final class ToolbarPausePlayRunnable implements Runnable {
    final BorderBarListener parent;

    ToolbarPausePlayRunnable(BorderBarListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        if(this.parent.activity.previewView != null) {
            this.parent.activity.previewView.applyScaleMode(2);
        }

    }
}
