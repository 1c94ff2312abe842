/*
 * Posted by PostClickListener; when run, it switches the activity's bottom area to the DEFAULT
 * panel.
 */
package org.dorvatia.lib.videoeditor.activity;

final class PostSelectRunnable
  implements Runnable
{
  final PostClickListener listener;
  
  PostSelectRunnable(PostClickListener listener)
  {
    this.listener = listener;
  }
  
  @Override
  public final void run()
  {
    this.listener.activity.showPanel(VeBottomTypes.DEFAULT);
  }
}
