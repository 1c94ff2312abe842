/*
 * Feeds the preview view's current width into its setViewSize; run it after layout, since getWidth
 * is 0 before then.
 */
package com.pribelio.videoeffecs.activity;

final class ApplyViewWidthRunnable implements Runnable {
    final VMainActivity activity;

    ApplyViewWidthRunnable(VMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.previewView.setViewSize(this.activity.previewView.getWidth());
    }
}
