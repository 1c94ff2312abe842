/*
 * When run, it writes a time in milliseconds into the activity's currentTimeView as mm:ss. For
 * example, 65000 shows "01:05", and 100 minutes or more print three minute digits.
 */
package org.dorvatia.lib.videoeditor.activity;

final class TimeTextRunnable
  implements Runnable
{
  final int timeMs;
  final VepVideoEditorActivity activity;
  
  TimeTextRunnable(VepVideoEditorActivity activity, int timeMs)
  {
    this.activity = activity;
    this.timeMs = timeMs;
  }
  
  @Override
  public final void run()
  {
    this.activity.currentTimeView.setText(String.format("%02d:%02d", new Object[] { Integer.valueOf(this.timeMs / 1000 / 60), Integer.valueOf(this.timeMs / 1000 % 60) }));
  }
}
