/*
 * Runnable that copies a VColorCoverView's measured width and height into that view's width and
 * height fields. Measured sizes stay 0 until a measure pass has run, so the values are only
 * meaningful when the task runs after layout, for example when posted to the view.
 */
package com.pribelio.videoeffecs.ui;

final class ColorCoverMeasureTask implements Runnable {
    final VColorCoverView owner;

    ColorCoverMeasureTask(VColorCoverView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.width = this.owner.getMeasuredWidth();
        this.owner.height = this.owner.getMeasuredHeight();
    }
}
