/*
 * Lays out the preview again for the current border style. Style 4 uses layoutInside with the zoom
 * and aspect values, style 3 sets a blur radius and uses layoutByAspect, and other styles skip
 * layout. After initialization it calls stopPlayer once on a preview that is not playing.
 */
package com.pribelio.videoeffecs.activity;

import org.dorvatia.lib.videoeditor.view.VeVideoImageShowView;

final class PreviewSyncRunnable implements Runnable {

  final VMagicActivity activity;

  PreviewSyncRunnable(VMagicActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    if (activity.previewView != null) {
      if (activity.borderStyle == 4) {
        VeVideoImageShowView view = activity.previewView;
        int screenWidth = activity.screenWidth;
        view.layoutInside(
            activity.zoomLevel,
            activity.aspectX,
            activity.aspectY);
      } else if (activity.borderStyle == 3) {
        int blurRadius = activity.previewView.getBlurRadius();
        // A zero blur radius is raised to 1 before it is set back; other radii are kept.
        if (blurRadius == 0) blurRadius = 1;
        activity.previewView.setBlurRadius(blurRadius);
        VeVideoImageShowView view = activity.previewView;
        int screenWidth = activity.screenWidth;
        view.layoutByAspect(
            activity.zoomLevel,
            activity.aspectX,
            activity.aspectY);
      }
    }
    if (activity.initialized && activity.previewView != null) {
      if (!activity.previewView.isPlaying()) {
        activity.previewView.stopPlayer();
      }
      // Clearing the flag limits this step to a single run per initialization.
      VMagicActivity.resetInitialized(activity);
    }
  }
}
