/*
 * Seek bar listener that lets the user drag the playback position.
 */
package org.dorvatia.lib.videoeditor.activity;

import android.widget.SeekBar;

final class ProgressSeekBarListener
  implements SeekBar.OnSeekBarChangeListener
{
  final VepVideoEditorActivity activity;
  
  ProgressSeekBarListener(VepVideoEditorActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
  {
    // Only changes made while the user is dragging are applied. Programmatic progress updates
    // leave the video untouched because isSeeking is false then.
    if (this.activity.isSeeking)
    {
      // The progress is in milliseconds and is shown as mm:ss; for example, 125000 shows "02:05".
      this.activity.currentTimeView.setText(String.format("%02d:%02d", new Object[] { Integer.valueOf(progress / 1000 / 60), Integer.valueOf(progress / 1000 % 60) }));
      if (this.activity.videoView != null) {
        this.activity.videoView.seekTo(progress);
      }
    }
  }
  
  @Override
  public final void onStartTrackingTouch(SeekBar seekBar)
  {
    this.activity.isSeeking = true;
    if (this.activity.videoView != null)
    {
      // At the start of a drag the player is reset and the video view's callbacks are suppressed.
      // The callbacks are turned back on at the end of the drag in onStopTrackingTouch.
      this.activity.videoView.resetPlayer();
      this.activity.videoView.setSuppressCallbacks(true);
    }
  }
  
  @Override
  public final void onStopTrackingTouch(SeekBar seekBar)
  {
    this.activity.isSeeking = false;
    if (this.activity.videoView != null) {
      this.activity.videoView.setSuppressCallbacks(false);
    }
  }
}
