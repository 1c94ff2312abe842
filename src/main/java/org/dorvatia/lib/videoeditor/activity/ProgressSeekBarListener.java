package org.dorvatia.lib.videoeditor.activity;

import android.widget.SeekBar;

final class ProgressSeekBarListener
  implements SeekBar.OnSeekBarChangeListener
{
  final VepVideoEditorActivity activity;
  
  ProgressSeekBarListener(VepVideoEditorActivity paramVepVideoEditorActivity)
  {
    this.activity = paramVepVideoEditorActivity;
  }
  
  @Override
  public final void onProgressChanged(SeekBar paramSeekBar, int paramInt, boolean paramBoolean)
  {
    // Runs only during a user drag started through onStartTrackingTouch.
    if (this.activity.isSeeking)
    {
      // Progress is in milliseconds. 125000 shows "02:05", and minutes are not wrapped, so 3725000
      // shows "62:05".
      this.activity.currentTimeView.setText(String.format("%02d:%02d", new Object[] { Integer.valueOf(paramInt / 1000 / 60), Integer.valueOf(paramInt / 1000 % 60) }));
      if (this.activity.videoView != null) {
        this.activity.videoView.seekTo(paramInt);
      }
    }
  }
  
  @Override
  public final void onStartTrackingTouch(SeekBar paramSeekBar)
  {
    this.activity.isSeeking = true;
    if (this.activity.videoView != null)
    {
      this.activity.videoView.resetPlayer();
      // Player callbacks stay suppressed until the drag ends in onStopTrackingTouch.
      this.activity.videoView.setSuppressCallbacks(true);
    }
  }
  
  @Override
  public final void onStopTrackingTouch(SeekBar paramSeekBar)
  {
    this.activity.isSeeking = false;
    if (this.activity.videoView != null) {
      this.activity.videoView.setSuppressCallbacks(false);
    }
  }
}
