/*
 * Starts a one-second animation of the transition frame's alpha from 1 to 0, and makes the
 * transition layout visible while it runs.
 */
package com.pribelio.videoeffecs.activity;

import android.animation.ObjectAnimator;
import android.view.View;

final class FadeInRunnable implements Runnable {

  final VGalleryActivity activity;

  FadeInRunnable(VGalleryActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    ObjectAnimator.ofFloat(
        activity.transitionFrame,
        "alpha",
        1.0f, 0.0f)
        .setDuration(1000L)
        .start();
    activity.transitionLayout.setVisibility(View.VISIBLE);
  }
}
