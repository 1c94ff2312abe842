/*
 * Delayed step of onBorderChanged for a type-0 ratio whose width is not 16: lays the preview
 * inside with mode 3, using the activity's borderWidth and borderHeight as read when it runs.
 */
package com.pribelio.videoeffecs.activity;

import org.dorvatia.lib.videoeditor.view.VeVideoImageShowView;

final class ToolbarSeekBackRunnable implements Runnable {
    final BorderBarListener parent;

    ToolbarSeekBackRunnable(BorderBarListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        if(this.parent.activity.previewView != null) {
            VeVideoImageShowView view = this.parent.activity.previewView;
            int width = this.parent.activity.screenWidth;
            view.layoutInside(3, this.parent.activity.borderWidth, this.parent.activity.borderHeight);
        }

    }
}
