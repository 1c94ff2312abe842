/*
 * Handles the editor back button. It closes what the bottom container shows and leaves the editor
 * only when nothing is open. The choice depends on the container's child count and on whether its
 * one child is the edit fragment's view.
 */
package com.pribelio.videoeffecs.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class BackButtonClickListener implements View.OnClickListener {

  final VMainActivity activity;

  BackButtonClickListener(VMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    if (activity.bottomContainer.getChildCount() <= 0) {
      activity.exitEditor();
      MobclickAgent.onEvent(activity, " PageBackSave", "editor_back");
    } else if (activity.bottomContainer.getChildCount() == 1) {
      if (activity.bottomContainer.getChildAt(0) != activity.editFragment.getView()) {
        activity.hideBottomPanels();
      } else if (activity.editFragment.isHidden()) {
        activity.exitEditor();
      } else {
        // A visible edit fragment is hidden first, so a second press then finds it hidden and
        // exits.
        activity.getSupportFragmentManager().beginTransaction().hide(activity.editFragment).commit();
      }
    } else {
      activity.hideBottomPanels();
    }
  }
}
