/*
 * Runnable that calls VepVideoEditorActivity.access$5900 on the activity, but only while the
 * activity's videoView is non-null.
 */
package org.dorvatia.lib.videoeditor.activity;

final class DismissAndExportRunnable
  implements Runnable
{
  final VepVideoEditorActivity activity;
  
  DismissAndExportRunnable(VepVideoEditorActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void run()
  {
    if (this.activity.videoView != null) {
      VepVideoEditorActivity.access$5900(this.activity);
    }
  }
}
