/*
 * Delayed step of onBorderChanged for a width-16 ratio: applies scale mode 6 to the preview if one
 * still exists.
 */
package com.pribelio.videoeffecs.activity;

final class ToolbarLongPlayRunnable implements Runnable {
    final BorderBarListener parent;

    ToolbarLongPlayRunnable(BorderBarListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        if(this.parent.activity.previewView != null) {
            this.parent.activity.previewView.applyScaleMode(6);
        }

    }
}
