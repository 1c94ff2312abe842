/*
 * Runnable that calls VepVideoEditorActivity.access$6400 on its activity when run.
 */
package org.dorvatia.lib.videoeditor.activity;

final class ReleaseRunnable
  implements Runnable
{
  final VepVideoEditorActivity activity;
  
  ReleaseRunnable(VepVideoEditorActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void run()
  {
    VepVideoEditorActivity.access$6400(this.activity);
  }
}
