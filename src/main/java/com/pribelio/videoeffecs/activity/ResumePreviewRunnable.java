/*
 * When run, calls pausePlayer on the activity's preview, and does nothing while the preview is
 * null.
 */
package com.pribelio.videoeffecs.activity;

final class ResumePreviewRunnable implements Runnable {

  final VMagicActivity activity;

  ResumePreviewRunnable(VMagicActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    if (activity.previewView != null) {
      activity.previewView.pausePlayer();
    }
  }
}
