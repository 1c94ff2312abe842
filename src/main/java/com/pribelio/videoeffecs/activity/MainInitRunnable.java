/*
 * Dismisses the main activity's progress dialog and then calls VMainActivity.prepareSave on it.
 */
package com.pribelio.videoeffecs.activity;

final class MainInitRunnable implements Runnable {

  final VMainActivity activity;

  MainInitRunnable(VMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    activity.dismissProcessDialog();
    VMainActivity.prepareSave(activity);
  }
}
