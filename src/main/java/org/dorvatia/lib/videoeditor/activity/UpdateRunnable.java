/*
 * Runnable that calls VepVideoEditorActivity.access$6300 on its activity when run.
 */
package org.dorvatia.lib.videoeditor.activity;

final class UpdateRunnable
  implements Runnable
{
  final VepVideoEditorActivity activity;
  
  UpdateRunnable(VepVideoEditorActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void run()
  {
    VepVideoEditorActivity.access$6300(this.activity);
  }
}
