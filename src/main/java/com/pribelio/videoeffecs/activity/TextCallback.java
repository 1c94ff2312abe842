/*
 * When text editing reports done, posts a TextCallbackRunnable to the main activity's UI thread.
 */
package com.pribelio.videoeffecs.activity;

import org.dorvatia.lib.text.DoneListener;

final class TextCallback implements DoneListener {

  final VMainActivity activity;

  TextCallback(VMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDone() {
    activity.runOnUiThread(new TextCallbackRunnable(this));
  }
}
