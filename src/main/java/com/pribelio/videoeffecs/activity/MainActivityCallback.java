/*
 * Hides the main activity's bottom panels when the dismiss callback fires.
 */
package com.pribelio.videoeffecs.activity;

import org.dorvatia.lib.text.DismissListener;

final class MainActivityCallback implements DismissListener {

  final VMainActivity activity;

  MainActivityCallback(VMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDismiss() {
    activity.hideBottomPanels();
  }
}
