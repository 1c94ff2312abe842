/*
 * When run, syncs the activity's media into the preview, skipping the call while the preview is
 * null.
 */
package com.pribelio.videoeffecs.activity;

final class PreviewRefreshRunnable implements Runnable {

  final VMagicActivity activity;

  PreviewRefreshRunnable(VMagicActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    if (activity.previewView != null) {
      activity.syncMediaToPreview();
    }
  }
}
