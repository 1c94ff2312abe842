/*
 * Handles the play button. A playing preview gets resumePlayer; otherwise a visible edit fragment
 * is hidden before stopPlayer is called on the preview.
 */
package com.pribelio.videoeffecs.activity;

import android.view.View;

final class PlayButtonClickListener implements View.OnClickListener {

  final VMagicActivity activity;

  PlayButtonClickListener(VMagicActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    if (activity.previewView.isPlaying()) {
      activity.previewView.resumePlayer();
    } else {
      if (activity.editFragment != null && !activity.editFragment.isHidden()) {
        activity.getSupportFragmentManager().beginTransaction()
            .hide(activity.editFragment)
            .commit();
      }
      activity.previewView.stopPlayer();
    }
  }
}
