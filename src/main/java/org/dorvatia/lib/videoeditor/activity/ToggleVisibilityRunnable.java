/*
 * When run, it switches the edit views and the cover image between the playing and stopped states.
 * A true flag tells both edit views that playback stopped and shows the cover image. A false flag
 * tells them playback started and makes the cover INVISIBLE, which still keeps its layout space.
 */
package org.dorvatia.lib.videoeditor.activity;

import android.view.View;

final class ToggleVisibilityRunnable
  implements Runnable
{
  final boolean visible;
  final VepVideoEditorActivity activity;
  
  ToggleVisibilityRunnable(VepVideoEditorActivity activity, boolean visible)
  {
    this.activity = activity;
    this.visible = visible;
  }
  
  @Override
  public final void run()
  {
    if (this.visible)
    {
      if (this.activity.baseEditView != null) {
        this.activity.baseEditView.onPlaybackStopped();
      }
      if (this.activity.transEditView != null) {
        this.activity.transEditView.onPlaybackStopped();
      }
    }
    else
    {
      if (this.activity.baseEditView != null) {
        this.activity.baseEditView.onPlaybackStarted();
      }
      if (this.activity.transEditView != null) {
        this.activity.transEditView.onPlaybackStarted();
      }
    }
    if (this.activity.coverImage != null) {
      this.activity.coverImage.setVisibility(this.visible ? View.VISIBLE : View.INVISIBLE);
    }
  }
}
