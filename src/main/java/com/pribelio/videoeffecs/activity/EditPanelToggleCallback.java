/*
 * When an item is selected, calls resumePlayer on a playing preview. It then switches the edit
 * fragment between shown and hidden with a fragment transaction, so repeated selections alternate
 * the panel.
 */
package com.pribelio.videoeffecs.activity;

import com.pribelio.videoeffecs.mediaadapters.ItemSelectedListener;

final class EditPanelToggleCallback implements ItemSelectedListener {

  final VMagicActivity activity;

  EditPanelToggleCallback(VMagicActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemSelected() {
    if (activity.previewView.isPlaying()) {
      activity.previewView.resumePlayer();
    }
    if (activity.editFragment.isHidden()) {
      activity.getSupportFragmentManager().
          beginTransaction().
          show(activity.editFragment).
          commit();
    } else {
      activity.getSupportFragmentManager().
          beginTransaction().
          hide(activity.editFragment).
          commit();
    }
  }
}
