/*
 * Click handler that records the clicked view on the activity and posts a PostSelectRunnable to
 * the activity's handler, so the panel change runs later on the message queue.
 */
package org.dorvatia.lib.videoeditor.activity;

import android.view.View;

final class PostClickListener
  implements View.OnClickListener
{
  final VepVideoEditorActivity activity;
  
  PostClickListener(VepVideoEditorActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    this.activity.placeholderView = view;
    this.activity.handler.post(new PostSelectRunnable(this));
  }
}
