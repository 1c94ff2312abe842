/*
 * Connects an ActionCallback to the main activity: the action opens the effect view, and the event
 * hides the bottom panels.
 */
package com.pribelio.videoeffecs.activity;

import com.pribelio.videoeffecs.ui.ActionCallback;

final class EffectPanelListener implements ActionCallback {

  final VMainActivity activity;

  EffectPanelListener(VMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onAction() {
    activity.showEffectView();
  }

  @Override
  public final void onEvent() {
    activity.hideBottomPanels();
  }
}
